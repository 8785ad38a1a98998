package app.pager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * Each page is a prebuilt ImageView taken from the list, so the list fixes both the page count and
 * the views shown.
 */
class ImagePagerAdapter(private val mImageViewList: List<ImageView>) : PagerAdapter() {

    override fun getCount(): Int {
        return mImageViewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the ImageView itself, so a page matches only its
        // own view.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = mImageViewList[position]
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, objView: Any) {
        container.removeView(mImageViewList[position])
    }
}
