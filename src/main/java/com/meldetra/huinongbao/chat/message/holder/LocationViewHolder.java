/*
 * Shows a location message as a bubble with the address, a static map image of the point and a
 * street-level detail line. bindContent builds a map image URL from the coordinates and loads it.
 * It then starts a reverse-geocode lookup whose callback fills the detail line later. Because the
 * holder is reused across rows, the callback checks that the same attachment is still bound before
 * writing. A tap passes the coordinates and address to the kit's location provider, when one is
 * set.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.location.GeocodeHelper;
import com.meldetra.huinongbao.location.RegeocodeCallback;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

public class LocationViewHolder extends BaseMessageItem {

    public TextView addressDetailView;
    public TextView addressView;
    public ImageView mapImage;
    public LinearLayout container;

    public LocationViewHolder(MessageContext context) {
        super(context);
    }

    /**
     * Builds a map image request centered on the point at zoom 18, 600*300 in size, road style,
     * with one large labelled marker at the same coordinates. For lat 30.5 and lng 114.3, both the
     * center and the marker parts read 30.5,114.3.
     */
    private String buildStaticMapUrl(double lat, double lng) {
        StringBuilder stringBuilder = new StringBuilder("https://apis.map.qq.com/ws/staticmap/v2/");
        stringBuilder.append("?");
        stringBuilder.append("center=").append(lat).append(",").append(lng);
        stringBuilder.append("&");
        stringBuilder.append("zoom=").append(18);
        stringBuilder.append("&");
        stringBuilder.append("size=").append(600).append("*").append(300);
        stringBuilder.append("&");
        stringBuilder.append("maptype=roadmap");
        stringBuilder.append("&");
        stringBuilder.append("markers=")
                .append("size:").append("large")
                .append("|")
                .append("color:").append("0xFFCCFF")
                .append("|").append("label:").append("k")
                .append("|").append(lat).append(",").append(lng);
        stringBuilder.append("&");
        stringBuilder.append("key=").append("YOUR_QQ_MAP_KEY");
        return stringBuilder.toString();
    }

    @Override
    protected void bindContent() {
        // Assumes the attachment is a LocationAttachment; there is no type check before the cast.
        LocationAttachment attachment = (LocationAttachment) message.getAttachment();
        addressView.setText(attachment.getAddress());
        String url = buildStaticMapUrl(attachment.getLatitude(), attachment.getLongitude());
        // If the load fails, the default address drawable is shown in place of the map.
        GlideApp.with(context).asBitmap().load(url).centerCrop().error(R.drawable.img_address_default).into(mapImage);
        // The detail line is set only when the reverse-geocode callback runs. Until then the view
        // stays empty.
        addressDetailView.setText("");
        GeocodeHelper.searchAddressByLocation(context, attachment.getLatitude(), attachment.getLongitude(), new RegeocodeCallback() {
            @Override
            public void onRegeocodeAddress(RegeocodeAddress regeocodeAddress) {
                // This is an identity comparison. If the row was rebound to another message while
                // the lookup ran, the late result is dropped and does not overwrite that row's
                // detail.
                if (message == null || message.getAttachment() != attachment) {
                    return;
                }
                // Removes each administrative name from the full formatted address. With country,
                // province, city, district and township stripped, only the street-level remainder
                // is shown.
                String address = regeocodeAddress.getFormatAddress().replace(regeocodeAddress.getCountry(), "")
                        .replace(regeocodeAddress.getProvince(), "")
                        .replace(regeocodeAddress.getCity(), "")
                        .replace(regeocodeAddress.getDistrict(), "")
                        .replace(regeocodeAddress.getTownship(), "");
                addressDetailView.setText(address);
            }
        });

        if (isIncoming()) {
            container.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
        } else {
            container.setBackgroundResource(R.drawable.nim_msg_info_selector);
        }
    }

    @Override
    protected void findContentViews() {
        container = convertView.findViewById(R.id.ll_container);
        addressDetailView = convertView.findViewById(R.id.tv_address_detail);
        addressView = convertView.findViewById(R.id.tv_address);
        mapImage = convertView.findViewById(R.id.iv_address);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_location;
    }

    @Override
    protected void onContentClick() {
        if (ImKit.getLocationProvider() != null) {
            LocationAttachment attachment = (LocationAttachment) message.getAttachment();
            // The provider takes longitude before latitude, the reverse of the order used for the
            // map URL.
            ImKit.getLocationProvider().openLocation(context, attachment.getLongitude(), attachment.getLatitude(), attachment.getAddress());
        }
    }
}
