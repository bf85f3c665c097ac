/*
 * Builds a chat input bar from an inflated layout: a text field that can be swapped for a voice
 * label, an emoji grid, an action grid and a send button. Every constructor ends in init(), which
 * binds the views and click handlers, then initEtChat() wires the field's watchers and fills the
 * seven-column emoji grid. The action grid is only built in setChatType, so it stays empty until
 * that is called. Panels are switched through showMultiMediaVp, which is driven by field focus and
 * the face and multimedia buttons. Hosts receive taps through the listener setters and reach the
 * field and send button through the getters.
 */
package com.velverex.app_base.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.R;
import com.velverex.app_base.bean.AppBean;
import com.velverex.app_base.emoji.DefEmoticons;
import com.velverex.app_base.emoji.EmojiBean;
import com.velverex.app_base.utils.RxViewTools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 聊天控制面板
 */


public class ChatKeyboard extends LinearLayout implements View.OnClickListener {
    LinearLayout ll_background;
    ImageView btn_voice_or_text, btn_face, btn_multimedia, iv_del_emoji;
    Button btn_send;
    TextView tv_voice;
    EmoticonsEditText et_chat;
    RecyclerView rv_emotion, rv_action;
    private List<EmojiBean> emojiBeanList;
    private List<AppBean> appBeanList;
    private ActionClickListener actionClickListener;
    private EmotionClickListener emotionClickListener;
    private RxBaseAdapter<AppBean> actionAdapter;
    private RxBaseAdapter<EmojiBean> emotionAdapter;
    private EditCharacterListener editCharacterListener;
    /**
     * getDefaultActionList adds its two extra entries only when this equals "G"; with the default
     * the action grid gets five entries.
     */
    private String chatType = "S";
    /**
     * Exposed by isFireSend() and flipped only by the action-grid click handler.
     */
    private boolean isFireSend = false;

    public ChatKeyboard(Context context) {
        this(context, null);
    }

    public ChatKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain here, and the four-argument one calls
        // init() itself, so init() runs exactly once per instance.
        init();
    }

    public ChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children, and the findViewById
        // calls below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_keyboard, this);
        ll_background = findViewById(R.id.ll_chat_key);
        btn_voice_or_text = findViewById(R.id.btn_voice_or_text);
        btn_face = findViewById(R.id.btn_face);
        btn_multimedia = findViewById(R.id.btn_multimedia);
        btn_send = findViewById(R.id.btn_send);
        tv_voice = findViewById(R.id.tv_voice);
        iv_del_emoji = findViewById(R.id.iv_del_emoji);
        et_chat = findViewById(R.id.et_chat);
        rv_emotion = findViewById(R.id.rv_emotion);
        rv_action = findViewById(R.id.rv_action);

        iv_del_emoji.setOnClickListener(this);
        btn_face.setOnClickListener(this);
        btn_multimedia.setOnClickListener(this);
        btn_voice_or_text.setOnClickListener(this);

        // btn_send gets no listener here; hosts fetch it through getBtn_send() and handle sending
        // themselves.
        initEtChat();
    }

    /**
     * 初始化 编辑框
     */
    private void initEtChat() {
        // Gaining focus collapses any open panel through type 3, so the emoji or action grid is
        // closed whenever the field becomes active.
        et_chat.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showMultiMediaVp(3);
                }
            }
        });
        et_chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the caret lands inside a ViewSpan, it is moved to that span's end, so the
                // span cannot be split by typing. For example, with a span over 3..8, a caret at 5
                // moves to 8. Both bounds are inclusive, so a caret at 3 also jumps to 8. Only the
                // first matching span is used.
                int index = et_chat.getSelectionStart();
                ViewSpan[] viewSpans = et_chat.getText().getSpans(0, et_chat.getText().length(), ViewSpan.class);
                int size = viewSpans.length;
                if (size == 0) {
                    return;
                }
                for (ViewSpan viewSpan : viewSpans) {
                    int start = et_chat.getText().getSpanStart(viewSpan);
                    int end = et_chat.getText().getSpanEnd(viewSpan);
                    // 光标在span外面
                    if (index < start || index > end) {
                        continue;
                    }
                    et_chat.setSelection(end);
                    break;
                }
            }
        });
        et_chat.addTextChangedListener(new TextWatcher() {
            private String selectionBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                selectionBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is the index of the first changed character. When text is deleted at the
                // end, start equals the length, and the guard returns before charAt would go out
                // of range.
                int str = start;
                if (s.length() <= str) {
                    return;
                }
                char curChar = s.charAt(str);
                // count == 1 means exactly one character was inserted, so typing '@' fires the
                // callback. Pasting "@x" (count 2) or deleting (count 0) does not.
                if ('@' == curChar && count == 1) {
                    if (editCharacterListener != null) {
                        editCharacterListener.atCharacterCall();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text swaps the multimedia button for the send button. The emoji delete
                // button is shown only while the emoji grid is open. Empty text reverses all of
                // this.
                if (!TextUtils.isEmpty(s)) {
                    if (rv_emotion.getVisibility() == View.VISIBLE) {
                        iv_del_emoji.setVisibility(VISIBLE);
                    }
                    btn_send.setVisibility(View.VISIBLE);
                    btn_send.setBackgroundResource(R.drawable.shape_green_r5_30c971);
                    btn_multimedia.setVisibility(GONE);
                } else {
                    iv_del_emoji.setVisibility(View.GONE);
                    btn_multimedia.setVisibility(VISIBLE);
                    btn_send.setVisibility(View.GONE);
                }
            }
        });
        emojiBeanList = new ArrayList<>();
        // The grid holds every entry of DefEmoticons.sEmojiArray in its array order, laid out
        // seven per row.
        Collections.addAll(emojiBeanList, DefEmoticons.sEmojiArray);
        rv_emotion.setLayoutManager(new GridLayoutManager(getContext(), 7));
        emotionAdapter = new RxBaseAdapter<EmojiBean>(R.layout.item_emoji) {
            @Override
            protected void convert(BaseViewHolder helper, EmojiBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_emoji, item.emoji);
            }
        };
        emotionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped emoji is only forwarded; inserting it into the field is left to the
                // EmotionClickListener.
                emotionClickListener.onClick((EmojiBean) adapter.getData().get(position));
            }
        });
        rv_emotion.setAdapter(emotionAdapter);
        emotionAdapter.setList(emojiBeanList);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_face == v.getId()) {
            // Each panel button toggles its panel: it opens the panel when hidden and collapses
            // everything (type 3) when already shown.
            showMultiMediaVp(rv_emotion.getVisibility() != VISIBLE ? 1 : 3);
        } else if (R.id.btn_multimedia == v.getId()) {
            showMultiMediaVp(rv_action.getVisibility() != VISIBLE ? 2 : 3);
        } else if (R.id.iv_del_emoji == v.getId()) {
            // Sends a synthetic DEL key-down to the field, so the delete button removes text the
            // same way a hardware backspace would.
            et_chat.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (R.id.btn_voice_or_text == v.getId()) {
            // isShown() is true only when tv_voice and all of its ancestors are visible. The
            // branch swaps which input is visible and shows the icon for the other mode.
            if (tv_voice.isShown()) {
                btn_voice_or_text.setImageResource(R.drawable.ic_chat_voice);
                tv_voice.setVisibility(View.GONE);
                et_chat.setVisibility(View.VISIBLE);
            } else {
                btn_voice_or_text.setImageResource(R.drawable.ic_chat_keyboard);
                tv_voice.setVisibility(View.VISIBLE);
                et_chat.setVisibility(View.GONE);
            }
        }
    }


    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setEmotionClickListener(EmotionClickListener emotionClickListener) {
        this.emotionClickListener = emotionClickListener;
    }

    /**
     * 聊天类型
     */
    public void setChatType(String chatType) {
        // Each call rebuilds the list, layout manager and adapter from the new chatType. The click
        // handler indexes appBeanList, which matches the adapter because both are filled from the
        // same list.
        this.chatType = chatType;
        appBeanList = getDefaultActionList();
        rv_action.setLayoutManager(new GridLayoutManager(getContext(), 4));
        actionAdapter = new RxBaseAdapter<AppBean>(R.layout.item_chat_app) {
            @Override
            protected void convert(BaseViewHolder helper, AppBean item) {
                helper.setText(R.id.tv_name, item.getFuncName()).setImageResource(R.id.iv_icon, item.getIcon());
            }
        };
        actionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AppBean appBean = appBeanList.get(position);
                if (actionClickListener != null) {
                    // The listener receives the entry's id, not its grid index. For example, in a
                    // "G" chat the seventh cell (index 6) reports 10.
                    actionClickListener.onClick(appBean.getId());
                    if (appBean.getId() == 7) {
                        ll_background.setBackgroundColor(getResources().getColor(isFireSend ? R.color.color_F6F6F8 : R.color.color_F95522));
                        isFireSend = !isFireSend;
                    }
                }
            }
        });
        rv_action.setAdapter(actionAdapter);
        actionAdapter.setList(appBeanList);
    }

    /**
     * 显示控制界面
     */
    public void showMultiMediaVp(int type) {
        // Types 1 and 2 hide the soft keyboard and clear focus, then wait 300 ms on a timer before
        // switching panels on the main thread, so the panel appears after the keyboard has had
        // time to retract. Type 3 hands both grids and the delete button to
        // RxViewTools.setVisibilityGone. Any other value does nothing.
        switch (type) {
            case 1://emotion
                KeyboardUtils.hideSoftInput(this);
                et_chat.clearFocus();
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    rv_emotion.setVisibility(View.VISIBLE);
                    rv_action.setVisibility(View.GONE);
                });
                break;
            case 2://more
                KeyboardUtils.hideSoftInput(this);
                et_chat.clearFocus();
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    rv_emotion.setVisibility(View.GONE);
                    iv_del_emoji.setVisibility(GONE);
                    rv_action.setVisibility(View.VISIBLE);
                });
                break;
            case 3:
                RxViewTools.setVisibilityGone(rv_action, rv_emotion, iv_del_emoji);
                break;
        }
    }

    public void setEditCharacterListener(EditCharacterListener editCharacterListener) {
        this.editCharacterListener = editCharacterListener;
    }

    /**
     * 列表点击事件
     */
    public interface ActionClickListener {
        void onClick(int position);
    }

    /**
     * 表情点击事件
     */
    public interface EmotionClickListener {
        void onClick(EmojiBean emotionBean);
    }

    /**
     * 监听输入框@字符
     */
    public interface EditCharacterListener {
        void atCharacterCall();
    }


    public EmoticonsEditText getEt_chat() {
        return et_chat;
    }

    public Button getBtn_send() {
        return btn_send;
    }

    public TextView getBtn_voice() {
        return tv_voice;
    }

    public boolean isFireSend() {
        return isFireSend;
    }

    /**
     * 底部列表功能
     */
    private List<AppBean> getDefaultActionList() {
        List<AppBean> appBeanList = new ArrayList<>();
        appBeanList.add(new AppBean(1, R.drawable.ic_chat_pic, "图片"));
        appBeanList.add(new AppBean(2, R.drawable.ic_chat_short, "视频"));
        appBeanList.add(new AppBean(3, R.drawable.ic_chat_location, "位置"));
        appBeanList.add(new AppBean(4, R.drawable.ic_chat_file, "文件"));
        appBeanList.add(new AppBean(5, R.drawable.ic_chat_video, "视频通话"));
        // Ids 1–5 are always present. Ids 9 and 10 are appended only for "G", giving seven entries
        // instead of five.
        if (chatType.equals("G"))
            appBeanList.add(new AppBean(9, R.drawable.ic_chat_video, "视频会议"));
        if (chatType.equals("G"))
            appBeanList.add(new AppBean(10, R.drawable.ic_chat_exclusive, "专属消息"));
        return appBeanList;
    }

}
