/*
 * Lays out RecyclerView items left to right in rows and wraps to a new row when the next item
 * would pass the content width. onLayoutChildren measures every item, records each rectangle in
 * content coordinates in childRects and groups items into Line objects. finishLine centers items
 * vertically in their row before the row is stored. layoutVisibleLines attaches the rows that
 * overlap the viewport, shifted by scrollOffset, and removes the rest. scrollVerticallyBy keeps
 * the offset between 0 and totalHeight minus the visible height.
 */
package com.dalvenor.base_lib.adapter.layoutmanager

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {
    /**
     * Pairs an item's view with its decorated measured height and its rectangle. The rectangle is
     * the same Rect object stored in childRects, so changes made by finishLine show here as well.
     */
    inner class ChildItem(private var height :Int,private var view : View,private var rect:Rect) {

        fun getRect(): Rect {
            return rect
        }

        fun getHeight(): Int {
            return height
        }

        fun getView(): View {
            return view
        }

        fun setRect(rect: Rect) {
            this.rect = rect
        }
    }

    /**
     * One row of items. top is the row's y in content coordinates before scrolling, and height is
     * the tallest item added to the row so far.
     */
    inner class Line{
        private var top = 0f
        private var height = 0f
        private var items = mutableListOf<ChildItem>()

        fun addItem(view: ChildItem){
            items.add(view)
        }

        fun getTop(): Float {
            return top
        }

        fun getHeight(): Float {
            return height
        }

        fun getItems(): MutableList<ChildItem> {
            return items
        }

        fun setTop(top: Float) {
            this.top = top
        }

        fun setHeight(height: Float) {
            this.height = height
        }

        fun setItems(items: MutableList<ChildItem>) {
            this.items = items
        }

    }

    private var contentLeft = 0//内容区域的左padding
    private var contentTop = 0//上padding
    private var contentRight = 0//右padding
    private var contentWidth = 0//内容区域的宽度
    /**
     * 滑动偏移量
     */
    private var scrollOffset = 0


    private var currentLine = Line()
        val lines = mutableListOf<Line>()

    /**
     * Item rectangles keyed by adapter position, in content coordinates.
     */
    private val childRects = SparseArray<Rect>()
    /**
     * Sum of all row heights, raised to at least the visible height, so the scroll range is never
     * negative.
     */
    private var totalHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * When set, limits the number of rows. Items that would start a row beyond this count are not
     * laid out. Null means no limit.
     */
    var maxLines : Int? = null

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 如果没有item，直接返回
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            scrollOffset = 0
            return
        }
        // 跳过preLayout，preLayout主要用于支持动画
        if (childCount == 0 &&
            state.isPreLayout
        ) {
            return
        }
        // 将所有item移除屏幕，放到缓存中
        detachAndScrapAttachedViews(recycler)
        // Reads the padding and the content width, which bounds every row.
        if (childCount == 0) {
            contentLeft = paddingLeft
            contentRight = paddingRight
            contentTop = paddingTop
            contentWidth = width - contentLeft - contentRight
        }

        // Each pass rebuilds all rows and rectangles from scratch.
        totalHeight = 0
        var curTop: Int = contentTop
        currentLine = Line()
        lines.clear()
        childRects.clear()
        removeAllViews()
        // Counts the wraps still allowed. With maxLines = 2 it starts at 1 and the first wrap
        // leaves 0. The second wrap drops it to -1, which finishes row two and ends the loop.
        var maxLineNumber = maxLines?.minus(1)
        //计算每行所展示的item
        //遍历每个item，若某一行超出布局宽度，则显示到下一行
        if(itemCount>0) {
            var currentLineWidth = 0
            var currentLineHeight = 0
            for (position in 0 until itemCount) {
                val childView = recycler.getViewForPosition(position)
                if (View.GONE == childView.visibility) {
                    continue
                }
                //添加到这一行后超长了，换行
                measureChildWithMargins(childView, 0, 0)
                val childWidth = getDecoratedMeasuredWidth(childView)
                val childHeight = getDecoratedMeasuredHeight(childView)
                //换行
                if (currentLineWidth + childWidth > contentWidth) {
                    maxLineNumber = maxLineNumber?.dec()
                    if (maxLineNumber != null && maxLineNumber<0){
                        finishLine()
                        totalHeight += currentLineHeight
                        break
                    }
                    finishLine()
                    curTop += currentLineHeight
                    totalHeight += currentLineHeight
                    val rect = childRects[position] ?: Rect()
                    rect.set(
                        contentLeft, curTop,
                        contentLeft + childWidth, curTop + childHeight
                    )
                    childRects.put(position, rect)
                    currentLine.addItem(ChildItem(childHeight,childView,rect))
                    currentLine.setTop(curTop.toFloat())
                    currentLine.setHeight(childHeight.toFloat())
                    currentLineWidth = childWidth
                    currentLineHeight = childHeight
                    //不换行，添加到这一行
                } else {
                    val rect = childRects[position] ?: Rect()
                    rect.set(
                        contentLeft + currentLineWidth,
                        curTop,
                        contentLeft + currentLineWidth + childWidth,
                        curTop + childHeight
                    )
                    childRects.put(position, rect)
                    // Row height grows to its tallest item: items 40 and 60 high give a row 60
                    // high.
                    currentLineHeight = currentLineHeight.coerceAtLeast(childHeight)
                    currentLine.addItem(ChildItem(childHeight,childView,rect))
                    currentLine.setTop(curTop.toFloat())
                    currentLine.setHeight(currentLineHeight.toFloat())
                    currentLineWidth += childWidth
                }
            }
            //最后一个，把这一行对齐（主要是垂直居中）
            // After the loop, so the last line is finished also when the last items are GONE.
            if (currentLine.getItems().isNotEmpty()) {
                finishLine()
                totalHeight += currentLineHeight
            }
        }
        // Lets a short list fill the viewport, so the scroll limit computed in scrollVerticallyBy
        // is at least zero.
        totalHeight = totalHeight.coerceAtLeast(availableHeight)

        layoutVisibleLines(recycler, state)

    }

    private fun layoutVisibleLines(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        //跳过preLayout，preLayout主要用于支持动画
        if (state.isPreLayout) {
            return
        }

        // The viewport in content coordinates. With scrollOffset 300 and a content area 600 high
        // starting at padding 0, rows between y 300 and 900 count as visible.
        val visibleRect = Rect(
            paddingLeft,
            paddingTop + scrollOffset,
            width - paddingRight,
            height - paddingBottom + scrollOffset
        )
        for(index in lines.indices){
            val line = lines[index]
            val lineTop = line.getTop()
            val lineBottom = line.getTop() + line.getHeight()
            //将可见区域的item加载到屏幕
            if(lineTop < visibleRect.bottom && visibleRect.top < lineBottom){
                val items = line.getItems()
                for(item_index in items.indices){
                    val view = items[item_index].getView()
                    measureChildWithMargins(view,0,0)
                    addView(view)
                    //记录而已UI是摆放好
                    val rect = items[item_index].getRect()
                    // Subtracting scrollOffset turns content coordinates into screen coordinates.
                    layoutDecoratedWithMargins(
                        view,
                        rect.left,
                        rect.top - scrollOffset,
                        rect.right,
                        rect.bottom - scrollOffset
                    )
                }
            }else{
                // Views of lines outside the viewport are removed but stay with their line, not
                // handed to the recycler, so they come back bound to their own positions.
                val items = line.getItems()
                for(item_index in items.indices){
                    val view = items[item_index].getView()
                    removeView(view)
                }
            }

        }


    }

    /**
     * Moves each item of the finished row down to center it. With row top 100, row height 60 and
     * an item 40 high, the target top is 100 + (60 - 40) / 2 = 110, giving 110..150. Items already
     * at or below that top stay where they are.
     */
    private fun finishLine(){
        val items = currentLine.getItems()
        for(index in items.indices){
            val item = items[index]
            val view = item.getView()
            val position = getPosition(view)
            //将每一个item在这一行中对齐
            if(childRects[position].top<currentLine.getTop()+
                (currentLine.getHeight()-items[index].getHeight())/2){
                val rect = childRects[position] ?: Rect()
                rect.set(rect.left,
                    (currentLine.getTop()+(currentLine.getHeight()-items[index].getHeight())/2).toInt(),
                    rect.right,
                    (currentLine.getTop()+(currentLine.getHeight()-items[index].getHeight())/2+getDecoratedMeasuredHeight(view)).toInt())
                childRects.put(position, rect)
                //重新赋值下
                item.setRect(rect)
                items[index] = item
            }
        }
        currentLine.setItems(items)
        lines.add(currentLine)
        // Starts an empty row, so the next item added begins a new Line.
        currentLine =Line()
    }

    private val availableHeight: Int
        get() = height - paddingBottom - paddingTop

    //是否允许垂直滚动
    override fun canScrollVertically(): Boolean {
        return true
    }

    /**
     * RecyclerView then measures itself through a layout pass and the bounds of the laid-out
     * children.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * Clamps the requested scroll. With totalHeight 1000, availableHeight 600, scrollOffset 350
     * and dy 100, the limit is 400, so delta becomes 50. The returned delta tells RecyclerView how
     * much was consumed.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var delta: Int = dy
        if (scrollOffset + delta < 0) {
            delta = -scrollOffset
        } else if (scrollOffset + delta > totalHeight - availableHeight) {
            delta = totalHeight - availableHeight - scrollOffset
        }
        scrollOffset = scrollOffset + delta


        //移动item
        offsetChildrenVertical(-delta)

        layoutVisibleLines(recycler, state)

        return delta
    }
}
