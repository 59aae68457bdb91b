/*
 * Shows an official account's image-and-text message as a wide, centered card. The card has a
 * header image and title, followed by a list of sub-items. Each sub-item shows its own title and
 * image; tapping it redirects by its jump URL and sends an analytics event. The list's layout
 * manager and adapter are rebuilt on every bind. The divider decoration is added only once,
 * because the RecyclerView is kept across binds.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.OfficialListImageTextAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.HashMap;

public class OfficialListViewHolder extends BaseMessageItem {

    private RoundedImageView imageView;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new instance on every bind; only the one currently attached to the list is
     * used.
     */
    private BaseQuickAdapter2<OfficialListImageTextAttachment, BaseViewHolder2> cardAdapter;

    public OfficialListViewHolder(MessageContext context) {
        super(context);
    }

    /**
     * Long-press is turned off for this message type.
     */
    @Override
    protected boolean isLongClickDisabled() {
        return true;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    private void bindArticle(OfficialListImageTextAttachment data) {
        if (data == null) {
            return;
        }

        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) data.getImage()), imageView);
        titleView.setText(StringUtils.toSafeString((Object) data.getTitle()));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The RecyclerView outlives a single bind, so adding a divider on each bind would stack
        // them. The count check keeps one 0.5dp divider between items, with none after the last.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(DividerBuilder.with(context).color(ContextCompat.getColor(context, R.color.divide_line))
                    .size(UiUtil.dpToPx(0.5f)).hideLastDivider().build());
        }
        cardAdapter = new BaseQuickAdapter2<OfficialListImageTextAttachment, BaseViewHolder2>(R.layout.item_official_list_image_text) {
            @Override
            protected void convert(BaseViewHolder2 helper, OfficialListImageTextAttachment item) {
                helper.setText(R.id.official_subtitled, StringUtils.toSafeString((Object) item.getTitle()));
                ImageView imageview = helper.getView(R.id.official_image);
                ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) item.getImage()), imageview);
            }
        };
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<OfficialListImageTextAttachment>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<OfficialListImageTextAttachment, ? extends BaseViewHolder2> adapter, View view, int position) {
                    // Ignores a position beyond the current data size.
                    if (adapter.getDataSize() > position) {
                        RedirectActivityUtil.redirectActivity(context, StringUtils.toSafeString((Object) adapter.getItem(position).getJumpUrl()));
                        // The event fields come from the whole article, not from the tapped item:
                        // its title, its batch id and its jump URL under targetUser, plus the
                        // session id. The tapped item's URL is used only for the redirect.
                        HashMap<String,String> values = new HashMap<>();
                        values.put("from", message.getSessionId());
                        values.put("title", data.getTitle());
                        values.put("batchId", data.getBatchId());
                        values.put("targetUser", StringUtils.toSafeString((Object) data.getJumpUrl()));
                        StatisticsHelper.sendEventWithMap("im_official_detail",values);
                    }
            }
        });
        recyclerView.setAdapter(cardAdapter);
        // Each entry of the article's card list becomes one row, drawn by convert above.
        cardAdapter.setNewData(data.getCardList());
    }

    @Override
    protected void bindContent() {
        // Only an OfficialListImageTextAttachment is bound; any other attachment leaves the views
        // with their previous contents.
        if (message != null && message.getAttachment() != null &&
                (message.getAttachment() instanceof OfficialListImageTextAttachment)) {
            bindArticle((OfficialListImageTextAttachment) message.getAttachment());
        }
    }

    @Override
    protected void findContentViews() {
        imageView = convertView.findViewById(R.id.official_image);
        titleView = convertView.findViewById(R.id.official_title);
        recyclerView = convertView.findViewById(R.id.official_recyclerView);
        FrameLayout bodyView = convertView.findViewById(R.id.message_item_content);
        // Fixes the body width to the screen width minus 24dp and lets the height wrap. For
        // example, a 1080px screen at density 3 gives 1080 minus 72, so 1008px.
        setViewSize(DeviceUtils.getScreenWidth(context) - DensityUtils.dp2px(24.0f), ViewGroup.LayoutParams.WRAP_CONTENT, bodyView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_official_list_image_text;
    }
}
