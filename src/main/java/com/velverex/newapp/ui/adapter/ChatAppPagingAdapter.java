/*
 * Binds app messages into three item layouts (base, button, image), with the data arriving as
 * Paging 3 PagingData. submitList hands each PagingData to an AsyncPagingDataDiffer whose
 * list-update callbacks do nothing. Instead, whenever the append load state becomes NotLoading,
 * the differ's loaded snapshot is pushed into the quick adapter through setDiffNewData, which
 * diffs with the same callback. Binding a row also reads that position from the differ, which
 * tells paging how far the user has scrolled so it can fetch more pages.
 */
package com.velverex.newapp.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.velverex.app_base.bean.FileBean;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.database.bean.MsgAppInfo;
import com.velverex.app_base.utils.URLImageParser;
import com.velverex.newapp.R;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;

public class ChatAppPagingAdapter extends BaseMultiItemQuickAdapter<MsgAppInfo, BaseViewHolder> implements LoadMoreModule {

    AsyncPagingDataDiffer<MsgAppInfo> differ;

    public ChatAppPagingAdapter(List<MsgAppInfo> data) {
        super(data);
        addItemType(MsgAppInfo.BASE, R.layout.item_app_msg_base);
        addItemType(MsgAppInfo.BUTTON, R.layout.item_app_msg_btn);
        addItemType(MsgAppInfo.IMG, R.layout.item_app_msg_img);

        DiffUtil.ItemCallback<MsgAppInfo> diffCallback = new DiffUtil.ItemCallback<MsgAppInfo>() {
            @Override
            public boolean areItemsTheSame(MsgAppInfo oldItem, MsgAppInfo newItem) {
                // Two entries are the same row when their message ids match, even if other fields
                // changed.
                return oldItem.getMsgId() == newItem.getMsgId();
            }

            @Override
            public boolean areContentsTheSame(MsgAppInfo oldItem, MsgAppInfo newItem) {
                // Row contents are compared with MsgAppInfo's own equals; a change it does not
                // cover will not rebind the row.
                return Objects.equals(oldItem, newItem);
            }
        };
        setDiffCallback(diffCallback);
        // The differ's list updates are ignored here, since this adapter's list is set from the snapshot.
        // Diffing runs on the default dispatcher, and results are applied on the main dispatcher.
        differ = new AsyncPagingDataDiffer<>(diffCallback, new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
            }

            @Override
            public void onRemoved(int position, int count) {
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
            }
        }, Dispatchers.getMain(), Dispatchers.getDefault());
        differ.addLoadStateListener(new Function1<CombinedLoadStates, Unit>() {
            @Override
            public Unit invoke(CombinedLoadStates combinedLoadStates) {
                // NotLoading on append means no page append is in progress, so the snapshot holds
                // every loaded item; placeholders are not included in getItems.
                if (combinedLoadStates.getAppend() instanceof LoadState.NotLoading) {
                    List<MsgAppInfo> items = differ.snapshot().getItems();
                    setDiffNewData(items);
                }
                return null;
            }
        });
    }

    /**
     * Writes "title  value" with the title in a lighter grey. If either part is empty the view's
     * text is cleared.
     */
    private void drawTextView(TextView v, String title, String value) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(value)) {
            v.setText("");
            return;
        }
        SpanUtils.with(v)
                .append(String.format("%s  ", title))
                .setForegroundColor(Color.parseColor("#999999"))
                .setFlag(Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                .append(value)
                .setForegroundColor(Color.parseColor("#666666"))
                .setFlag(Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                .create();
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgAppInfo item) {
        // Address and source rows are hidden when empty, while the time row stays visible and is
        // only cleared by drawTextView. Images inside the HTML text are fetched by URLImageParser
        // into tv_content.
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content,
                        Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_LEGACY,
                                new URLImageParser(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_content)), null))
                .setGone(R.id.tv_address, TextUtils.isEmpty(item.getAddress()))
                .setGone(R.id.tv_resource, TextUtils.isEmpty(item.getSource()));
        drawTextView((TextView) helper.getView(R.id.tv_time), "时间", item.getTime());
        drawTextView((TextView) helper.getView(R.id.tv_address), "地点", item.getAddress());
        drawTextView((TextView) helper.getView(R.id.tv_resource), "来源", item.getSource());
        // The file field is JSON parsed into a FileBean, and the picture URL is FILE_DOWNLOAD
        // followed by its file id.
        if (item.getItemType() == MsgAppInfo.IMG && item.getFile() != null && !TextUtils.isEmpty(item.getFile())) {
            FileBean fileBean = JSON.parseObject(item.getFile(), FileBean.class);
            ImageLoader.get().load(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_pic),
                    GlobalConstants.FILE_DOWNLOAD + fileBean.getFileId());
        } else if (item.getItemType() == MsgAppInfo.IMG) {
            ((ImageView) helper.getView(R.id.iv_pic)).setImageDrawable(null);
        }
    }

    /**
     * The differ collects the given PagingData while the lifecycle is active; the visible list
     * only changes later, through the load-state listener.
     */
    public void submitList(Lifecycle lifecycle, PagingData<MsgAppInfo> data) {
        differ.submitData(lifecycle, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Accessing the item lets the paging differ know which position is shown, so it can load further pages
        if (differ.getItemCount() - 1 >= position) {
            differ.getItem(position);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Required by LoadMoreModule; the module is built around this adapter.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
