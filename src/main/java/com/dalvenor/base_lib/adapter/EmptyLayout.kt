package com.dalvenor.base_lib.adapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvenor.base_lib.R

class EmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context,attrs,defStyleAttr), View.OnClickListener {
    private var mView: View? = null
    private lateinit var emptyBgView: LinearLayout
    private lateinit var emptyContentView: LinearLayout
    private lateinit var emptyImgView: ImageView
    private lateinit var emptyHintView: TextView
    var clickAction: (() -> Unit)?= null

     override fun onClick(v: View?) {
         if (clickAction != null && v != null) {
             if (v.id == R.id.empty_content) {
                 clickAction?.invoke()
             }
         }
     }

    init {
        // mView is always null when init runs, so this block always inflates and binds the views.
        if (mView == null) {
            // Inflated with no parent; it is attached by the addView call at the end with
            // MATCH_PARENT in both directions.
            mView=LayoutInflater.from(context).inflate(R.layout.widget_empty, null)
            emptyBgView = mView!!.findViewById<View>(R.id.empty_bg) as LinearLayout
            emptyContentView = mView!!.findViewById<View>(R.id.empty_content) as LinearLayout
            emptyImgView = mView!!.findViewById<View>(R.id.empty_img) as ImageView
            emptyHintView = mView!!.findViewById<View>(R.id.empty_text) as TextView
        }
        // Only taps on the empty_content area call clickAction.
        emptyContentView.setOnClickListener(this);
        // Without attributes, as when the view is made in code, the hint, image, colours and
        // spacing keep the layout's defaults.
        attrs?.let {
            val ta=context.obtainStyledAttributes(it,R.styleable.EmptyLayout,defStyleAttr,0)
            val hintStr=ta.getText(R.styleable.EmptyLayout_emptyHint)
            if(hintStr.isNullOrEmpty()){
                emptyHintView.visibility=View.GONE
            }else{
                emptyHintView.visibility=View.VISIBLE
                emptyHintView.text=ta.getText(R.styleable.EmptyLayout_emptyHint)
            }
            val hintColor=ta.getColor(R.styleable.EmptyLayout_emptyHintColor,
                resources.getColor(R.color.empty_hint_color)
            )
            emptyHintView.setTextColor(hintColor)
            val emptyImg=ta.getDrawable(R.styleable.EmptyLayout_emptyImg)
            if(emptyImg==null){
                emptyImgView.setImageDrawable(resources.getDrawable(R.drawable.default_empty_detail))
            }else{
                emptyImgView.setImageDrawable(emptyImg)
            }
            val bgColor=ta.getColor(R.styleable.EmptyLayout_emptyBgColor, Color.WHITE)
            emptyBgView.setBackgroundColor(bgColor)
            // -1 means not set: a negative value centres the content, and zero or more becomes a
            // top margin with horizontal centring only.
            val margin=ta.getDimension(R.styleable.EmptyLayout_emptyContentMarginTop, -1f)
            val padding=ta.getDimension(R.styleable.EmptyLayout_emptyContentPadding,
                resources.getDimension(R.dimen.empty_padding)
            )
            // Padding applies to the left and right only. toInt truncates, so 16.7px becomes 16px.
            emptyBgView.setPadding(padding.toInt(), 0, padding.toInt(), 0)

            // The cast to LinearLayout.LayoutParams needs empty_content's parent in widget_empty
            // to be a LinearLayout.
            val params = emptyContentView.layoutParams as LayoutParams
            if (margin >= 0) {
                params.setMargins(0, margin.toInt(), 0, 0)
                params.gravity = Gravity.CENTER_HORIZONTAL
            } else params.gravity = Gravity.CENTER
            ta.recycle()


        }
        addView(mView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        orientation = VERTICAL
    }
}
