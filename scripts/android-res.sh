#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied the AARs to target/aar/{main,test}.
# Needs Debian's aapt + android-framework-res (aapt1 / API 29), unzip and python3.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target X=target/aar/x GEN=target/generated-sources/aapt RES=target/res
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$X" "$GEN" "$RES"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"

res=() pkgs=()
for aar in "$T"/aar/main/*.aar; do                  # classes.jar (+ libs/*.jar) -> target/classes
  d=$X/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # R only for packages whose bytecode uses its own R
  [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ] && pkgs+=("$pkg")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
done
for aar in "$T"/aar/test/*.aar; do                  # test-only AARs (androidx.test:monitor...)
  [ -e "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$X/t.jar" && unzip -q -o "$X/t.jar" -d "$T/test-classes"
done
rm -rf "$T/aar/main" "$T/aar/test"                  # recopied next build: no stale versions

# AAR res are written for aapt2. aapt1 rejects <id name=".."/>, format= on android: attrs inside a
# declare-styleable, and forward @id/ references; rewrite those three things.
find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$X" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

# The R$*.java tables keep their ids: every id name is defined and pinned; a name of another
# type is pinned where src/main/res defines it.
cp -r src/main/res "$RES"
python3 - "$RES" src/main/java/com/dalvenor/sml/lock/R\$*.java src/main/java/com/dalvenor/knockcodeview/R\$*.java <<'PY'
import glob, os, re, sys
res, tables = sys.argv[1], sys.argv[2:]
values = "".join(open(f).read() for f in glob.glob(res + "/values*/*.xml"))
pinned_names = set(re.findall(r'<public type="(\w+)" name="([^"]+)"', values))
pinned_ids = set(int(v, 16) for v in re.findall(r'<public [^>]*id="0x([0-9a-fA-F]+)"', values))
def defined(kind, name):
    if kind == "plurals":
        return f'<plurals name="{name}"' in values
    return any(os.path.splitext(f)[0] == name for d in glob.glob(f"{res}/{kind}*") for f in os.listdir(d))
out = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
for table in tables:
    kind = re.search(r"R\$(\w+)\.java$", table).group(1)
    for name, value in re.findall(r"(\w+) = (\d+);", open(table).read()):
        value = int(value)
        if (kind, name) in pinned_names or value in pinned_ids:
            continue
        if kind == "id":
            out.append(f'    <item type="id" name="{name}"/>')
        elif not defined(kind, name):
            continue
        out.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
        pinned_ids.add(value)
out.append("</resources>")
open(res + "/values/given_ids.xml", "w").write("\n".join(out) + "\n")
PY

# -m: one directory per R package. The app's own res first = highest priority.
extra=(app app.lock com.dalvenor.base_lib com.dalvenor.knockcodeview com.jeremyliao.liveeventbus "${pkgs[@]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$RES" "${res[@]}" \
  --custom-package com.dalvenor.sml.lock --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$GEN" -F "$T/lock.ap_"
