/*
 * Shows a full-screen dialog listing YaoDataBean entries in a RecyclerView, swapping to an
 * empty-state layout when there are none. The dialog owns a single list that the adapter is built
 * on. setData replaces that list's contents in place and refreshes the adapter, so the adapter and
 * the click handler read the same entries. Taps on an item's avatar or content area forward the
 * member id, status and is_prohibit value through onJumpDetails. Taps on its send area restyle
 * that area and forward through onSend. A close image dismisses the dialog.
 */
package com.example.bluelive.popup;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.bluelive.R;
import com.example.bluelive.ui.starsociety.adapter.SocietyListDialogAdapter;
import com.example.bluelive.ui.starsociety.bean.YaoDataBean;
import com.example.bluelive.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StartSocietyListDialog extends Dialog {
    Context mContext;

    RecyclerView recyclerView;

    LinearLayout emptyLv;

    SocietyListDialogAdapter societyListAdapter;

    /**
     * Backing list shared with the adapter. It is refilled through setData rather than reassigned,
     * which keeps the adapter's reference pointing at the current entries.
     */
    List<YaoDataBean> likeMeItemBeanList = new ArrayList<>();

    private onClickback callback;

    public interface onClickback {

        /**
         * isChat carries the entry's chat flag as it stood before this tap, and headImg is the
         * avatar view found in that row.
         */
        void onSend(String member_id,Boolean isChat, String nickName, CircleImageView headImg);

        void onJumpDetails(String member_id,String vip,String proi_bit);

    }

    public StartSocietyListDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);

        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);

        // Both the list view and the empty-state view must be found here, because setData toggles
        // their visibility.
        recyclerView = findViewById(R.id.recyclerview);
        emptyLv=findViewById(R.id.ll_empty);

        // The adapter is created over the shared list before setListener runs, since setListener
        // registers click ids on it.
        societyListAdapter = new SocietyListDialogAdapter(likeMeItemBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(societyListAdapter);

        setListener();
    }


    public StartSocietyListDialog(Context context, onClickback callback) {
        this(context, R.layout.dialog_start_society_list, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        this.callback = callback;
        mContext = context;

    }

    /**
     * Copies the given entries into the shared list, refreshes the adapter and picks which view to
     * show. For example, an empty list clears the rows and shows the empty layout, while a list of
     * three shows three rows with the RecyclerView visible. The argument must not be null, because
     * its contents and size are read.
     */
    public void setData(List<YaoDataBean> list){

        likeMeItemBeanList.clear();
        likeMeItemBeanList.addAll(list);

        if (societyListAdapter != null) {
            societyListAdapter.notifyDataSetChanged();
        }

        if (list.size() == 0) {
            emptyLv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    private void setListener() {

        // Only these three child ids produce item-child clicks; the handler tests the ids again to
        // choose a callback.
        societyListAdapter.addChildClickViewIds( R.id.send_lv,R.id.photo_rl,R.id.con_lv);
        societyListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The row's avatar view is looked up by adapter position so it can be passed to
                // onSend.
                CircleImageView headImg= (CircleImageView) societyListAdapter.getViewByPosition(position, R.id.photo_img);

                int id = view.getId();
                // The avatar area and the content area lead to the same details callback, fed from
                // the entry's user info.
                if (id == R.id.con_lv || id == R.id.photo_rl) {
                    callback.onJumpDetails(likeMeItemBeanList.get(position).getUserInfo().getMember_id(),
                            likeMeItemBeanList.get(position).getUserInfo().getStatus(),
                            likeMeItemBeanList.get(position).getUserInfo().is_prohibit());

                } else if (id == R.id.send_lv) {

                    TextView chatTv=view.findViewById(R.id.send_tv);
                    LinearLayout sendLv=view.findViewById(R.id.send_lv);

                    // The tapped send area switches at once to its chat look, with a new
                    // background, a green text color and a new label.
                    sendLv.setBackgroundResource(R.drawable.button_border_black_bg2);
                    chatTv.setTextColor(0xff57ce34);
                    chatTv.setText("聊聊");

                    // The entry's current chat flag chooses the isChat argument. Because the flag
                    // is set to true right after the callback, any later tap on the same entry
                    // passes true.
                    if(likeMeItemBeanList.get(position).isChat()){
                        callback.onSend(likeMeItemBeanList.get(position).getUserInfo().getMember_id(),
                                true,likeMeItemBeanList.get(position).getUserInfo().getNickname(),headImg);

                    }else{

                        callback.onSend(likeMeItemBeanList.get(position).getUserInfo().getMember_id(),
                                false,likeMeItemBeanList.get(position).getUserInfo().getNickname(),headImg);

                    }

                    // The flag is stored after the callback, so the callback always sees the state
                    // from before this tap.
                    likeMeItemBeanList.get(position).setChat(true);

                }

            }
        });

        findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

    }


    @Override
    public void show() {
        super.show();
        // Centering is applied after showing; with MATCH_PARENT in both directions the dialog
        // covers the screen.
        getWindow().setGravity(Gravity.CENTER);
    }

}
