package androidx.databinding;

/** DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalvenor.sml.lock.DataBinderMapperImpl());
    }
}
