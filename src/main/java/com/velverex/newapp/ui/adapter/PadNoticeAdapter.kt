/*
 * Shows notice messages in a list whose row layout is picked by each item's type. convert fills
 * the title and renders the HTML body, images included, into tv_content. It hides the empty time,
 * address and source rows and writes a two-colour label and value span into the others. For image
 * items it parses the file JSON and loads the picture from the download base plus the file id.
 */
package com.velverex.newapp.ui.adapter

import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.image.ImageLoader
import com.velverex.app_base.bean.FileBean
import com.velverex.app_base.constants.GlobalConstants
import com.velverex.app_base.database.bean.MsgAppInfo
import com.velverex.app_base.utils.URLImageParser
import com.velverex.newapp.R

/**
 * toMutableList copies the caller's list, so later changes to that list do not reach the adapter.
 */
class PadNoticeAdapter(data: List<MsgAppInfo>) : BaseMultiItemQuickAdapter<MsgAppInfo, BaseViewHolder>(data.toMutableList()) {

    /**
     * Maps each MsgAppInfo item type to its row layout; convert branches only on IMG, because the
     * other two types share the text handling.
     */
    init {
        addItemType(MsgAppInfo.BASE, R.layout.item_app_msg_base)
        addItemType(MsgAppInfo.BUTTON, R.layout.item_app_msg_btn)
        addItemType(MsgAppInfo.IMG, R.layout.item_app_msg_img)
    }

    override fun convert(helper: BaseViewHolder, item: MsgAppInfo) {
        helper.setText(R.id.tv_title, item.title).apply {
            // Flag 0 is the legacy HTML mode, and URLImageParser fetches img tags into this same
            // content view.
            setText(R.id.tv_content, Html.fromHtml(item.text, 0, URLImageParser(helper.itemView.context, helper.getView<TextView>(R.id.tv_content)), null ))
            // Time, address and source rows are hidden when empty, since drawTextView writes nothing for
            // an empty value.
            setGone(R.id.tv_time, TextUtils.isEmpty(item.time))
            setGone(R.id.tv_address, TextUtils.isEmpty(item.address))
            setGone(R.id.tv_resource, TextUtils.isEmpty(item.source))
        }
        drawTextView(helper.getView(R.id.tv_time), "时间", getEmpty(item.time))
        drawTextView(helper.getView(R.id.tv_address), "地点", getEmpty(item.address))
        drawTextView(helper.getView(R.id.tv_resource), "来源", getEmpty(item.source))
        if (item.itemType == MsgAppInfo.IMG) {
            if (item.file != null && !TextUtils.isEmpty(item.file)) {
                // The file field holds a JSON object, and its fileId is appended to the download
                // base to build the image URL.
                val file = JSON.parseObject(item.file, FileBean::class.java)
                ImageLoader.get().load(helper.itemView.context, helper.getView<ImageView>(R.id.iv_pic), GlobalConstants.FILE_DOWNLOAD + file.fileId)
            } else {
                // Rows are recycled, so without clearing the drawable a reused row would keep the
                // previous item's picture.
                helper.getView<ImageView>(R.id.iv_pic).setImageDrawable(null)
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so the !! branch runs only on a non-null, non-empty
     * value.
     */
    private fun getEmpty(address: String?): String {
        if(TextUtils.isEmpty(address)){
            return ""
        }else{
            return address!!
        }
    }

    /**
     * With a value of "Room 3", the text becomes the tip, two spaces, then "Room 3", each in its
     * own colour. An empty value writes nothing, which leaves the view's old text in place, but
     * that row is already gone.
     */
    private fun drawTextView(textView: TextView, tip: String, value: String) {
        if (!TextUtils.isEmpty(tip) && !TextUtils.isEmpty(value)) {
            SpanUtils.with(textView)
                .append(String.format("%s  ", tip))
                .setForegroundColor(Color.parseColor("#999999"))
                .setFlag(Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                .append(value)
                .setForegroundColor(Color.parseColor("#666666"))
                .setFlag(Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                .create()

        }
    }
}
