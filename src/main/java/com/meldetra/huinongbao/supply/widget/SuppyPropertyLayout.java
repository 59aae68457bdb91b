/*
 * Renders one product property as a title row (required star and name) above a wrapping row of
 * selectable chips, and records the choices in the bound ProductPropertyBean.
 * setProductPropertyBean builds one chip per specification detail. When custom values are allowed,
 * it also adds either a custom-defined chip or an add button. Each chip carries its detail,
 * selected flag and type as view tags. Tapping an ordinary chip toggles it, clearing the others in
 * single-choice mode. Tapping the custom chip or the add button only subscribes to the event bus;
 * a later PricePairEvent creates or rewrites the custom chip. Every change is reported to the
 * OnSelectPropertyChangedListener.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PricePairEvent;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.supply.bean.ProductPropertyBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;
import com.google.android.flexbox.FlexboxLayout;

import app.ui.input.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuppyPropertyLayout extends FrameLayout implements View.OnClickListener {
    private TextView starView;
    private TextView propertyNameView;
    private FlexboxLayout flexContainer;
    private ProductPropertyBean propertyBean;

    private LayoutInflater inflater;
    /**
     * Chip views in the order they were added. The custom chip or add button is appended last, and
     * onEditProerty relies on that when it picks the final entry.
     */
    private List<View> itemViews = new ArrayList<>();
    private OnSelectPropertyChangedListener selectListener;
    /**
     * The custom chip or add button tapped last. It is kept so that a single-choice edit can clear
     * every other chip when the PricePairEvent arrives. It is set back to null after use, or when
     * a custom chip is deleted.
     */
    private View pendingView;

    public interface OnSelectPropertyChangedListener {
        void onSelectPropertyChanged();
    }

    public SuppyPropertyLayout(@NonNull Context context) {
        this(context, null);
    }

    public SuppyPropertyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuppyPropertyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added on its own, so the content view keeps
        // the layout params generated from this parent.
        View contentView = inflater.inflate(R.layout.layout_supply_property_item, this, false);
        addView(contentView);

        starView = (TextView) contentView.findViewById(R.id.tv_star);
        propertyNameView = (TextView) contentView.findViewById(R.id.tv_property_name);
        flexContainer = (FlexboxLayout) contentView.findViewById(R.id.fl_container);
    }

    @Override
    public void onClick(View v) {
        // A missing type tag reads as 0, so chips built from the specification details fall
        // through to the toggle branch below.
        int viewType = getTagInt(v, R.id.key_type);
        // Type 1 is a custom-defined item, type 2 the button for adding one
        if (viewType == 1 || viewType == 2) {
            // The edit itself happens outside this view. This branch only remembers the tapped
            // view and subscribes, so that onEditProerty receives the resulting PricePairEvent.
            pendingView = v;

            SpecificationDetailDTO detai = (SpecificationDetailDTO) v.getTag(R.id.key_object);
            try {
                // Any exception thrown while registering is caught and ignored.
                EventBusHelper.register(this);
            } catch (Exception e) {
            }
        } else {
            boolean canMultiChoose = propertyBean.canMultiChoose();
            if (!canMultiChoose) {
                // In single-choice mode every other chip is cleared before the toggle. Tapping A
                // then B leaves only B selected; tapping B again leaves nothing selected.
                deselectOthers(v);
            }

            // Tag value 1 means selected. setSelectedState flips it and adds the detail to, or
            // removes it from, the bean's selection.
            int selected = getTagInt(v, R.id.key_selected);
            if (selected == 1) {
                setSelectedState((HnUIRoundLinearLayout) v, false);
            } else {
                setSelectedState((HnUIRoundLinearLayout) v, true);
            }
        }

        // Asks the flex row to lay out again after the chip backgrounds and colours have changed.
        flexContainer.requestLayout();

        // The listener fires on every tap, including taps on the custom chip or add button that
        // have not changed the selection yet.
        if (selectListener != null) {
            selectListener.onSelectPropertyChanged();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the subscription taken in onClick or setProductPropertyBean, so a detached layout
        // no longer receives edit events.
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread, so the chip views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProerty(PricePairEvent event) {
        // Acts only when the event's price field matches this property's specification id and the
        // specification is custom-defined. Events for other properties are ignored.
        if (propertyBean.specificationDTO.getSpecificId() == event.price && propertyBean.specificationDTO.isCustomDefined()) {
            boolean canMultiChoose = propertyBean.canMultiChoose();
            if (!canMultiChoose && pendingView != null) {
                // Clears every chip except the remembered one, then forgets it so that a later
                // event does not repeat this step.
                deselectOthers(pendingView);
                pendingView = null;
            }

            if (itemViews.isEmpty()) {
                return;
            }
            // The custom slot is always the last item: either the add button (type 2) or an
            // existing custom chip (type 1).
            View v = itemViews.get(itemViews.size() - 1);

            int viewType = getTagInt(v, R.id.key_type);
            // The new detail for the custom value takes the event's name as its field and
            // event.price as its specification id.
            SpecificationDetailDTO detailDTO = new SpecificationDetailDTO();
            detailDTO.setField(event.name);
            detailDTO.setSpecificId(event.price);
            detailDTO.isCustomDefined = true;
            // The add button is replaced. It is removed from both the list and the row, and a
            // selected custom chip of type 1 takes its place at the end.
            if (v instanceof HnUIRoundLinearLayout && viewType != 1) {
                itemViews.remove(v);
                flexContainer.removeView(v);

                if (!propertyBean.specificationDTO.canMultipleChoose()) {
                    // The add button is already out of the list, so passing null clears every
                    // remaining chip.
                    deselectOthers(null);
                }

                HnUIRoundLinearLayout itemLayout = (HnUIRoundLinearLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_round_button, flexContainer, false);
                HnUIRoundButton roundButton = itemLayout.findViewById(R.id.btn);
                roundButton.setText(StringUtils.toSafeString((Object) event.name));
                itemLayout.setTag(R.id.key_object, detailDTO);
                // The tags must be set before setSelectedState, which reads the type to show the
                // delete icon and reads the detail object to add it to the selection.
                itemLayout.setTag(R.id.key_selected, 1);
                itemLayout.setTag(R.id.key_type, 1);

                setSelectedState(itemLayout, true);
                itemLayout.setOnClickListener(this);

                itemViews.add(itemLayout);
                flexContainer.addView(itemLayout);
            } else if (viewType == 1) {
                if (v instanceof HnUIRoundLinearLayout) {

                    if(!propertyBean.specificationDTO.canMultipleChoose()){
                        // Clears all chips, this one included; it is selected again with the new
                        // detail just below.
                        deselectOthers(null);
                    }


                    HnUIRoundButton roundButton = v.findViewById(R.id.btn);
                    if (roundButton != null) {
                        roundButton.setText(StringUtils.toSafeString((Object) event.name));
                    }
                    v.setTag(R.id.key_object, detailDTO);
                    v.setTag(R.id.key_selected, 1);
                    setSelectedState((HnUIRoundLinearLayout) v, true);
                }
            }

            // Reported after the custom chip is created or updated. The early return on an empty
            // list skips it.
            if (selectListener != null) {
                selectListener.onSelectPropertyChanged();
            }
        }
    }

    private final int keyObjectId = R.id.key_object;
    private final int keySelectedId = R.id.key_selected;
    private final int keyTypeId = R.id.key_type;

    /**
     * Styles a chip for the given state and shows or hides its delete icon by type. It keeps the
     * bean's selection and the selected tag in step with that state. The detail is read once here
     * and captured by the delete handler.
     */
    private void setSelectedState(HnUIRoundLinearLayout view, boolean select) {
        SpecificationDetailDTO detailDTO = (SpecificationDetailDTO) view.getTag(R.id.key_object);
        applyRoundStyle(view, select);

        int viewType = getTagInt(view, R.id.key_type);
        ImageView deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
        if (deleteIcon != null) {
            if (viewType == 1) {
                deleteIcon.setImageResource(select ? R.drawable.ic_delete_activive : R.drawable.ic_delete_normal);
            }
            // Only custom chips (type 1) show the delete icon, and its image follows the
            // selection.
            deleteIcon.setVisibility(viewType == 1 ? VISIBLE : GONE);
            // The handler is replaced on each call. Deleting a custom chip appends a fresh add
            // button to the end of the row and the list, drops the detail from the selection, and
            // removes the chip from the row. This returns the slot to its add state.
            deleteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HnUIRoundLinearLayout customBox = (HnUIRoundLinearLayout) inflater
                            .inflate(R.layout.layout_custom_button, flexContainer, false);
                    customBox.setTag(R.id.key_type, 2);
                    flexContainer.addView(customBox);

                    itemViews.add(customBox);
                    customBox.setOnClickListener(SuppyPropertyLayout.this);
                    propertyBean.removeSelectBean(detailDTO);
                    flexContainer.removeView(view);
                    pendingView = null;

                }
            });
        }

        // Ordinary and custom details are both mirrored into the bean, so the bean's selection
        // matches what is highlighted.
        if (select) {
            propertyBean.addSelectBean(detailDTO);
        } else {
            propertyBean.removeSelectBean(detailDTO);
        }

        // Written last, so callers read the new state through getTagInt.
        view.setTag(R.id.key_selected, select ? 1 : 0);
    }

    /**
     * Builds the chip background with a 15dp corner radius and a 0.5dp border, and switches the
     * text colour by state. A view without a button only gets the background.
     */
    private void applyRoundStyle(HnUIRoundLinearLayout view, boolean select) {
        Context context = getContext();
        RoundButtonStyle roundButtonStyle = RoundButtonStyle.create(
                context,
                UiUtil.dpToPx(15.0F),
                UiUtil.dpToPx(.5f),
                select ? "" : "",
                select ? "" : ""
        );
        HnUIRoundButton button = (HnUIRoundButton) view.findViewById(R.id.btn);
        if (button != null) {
            button.setTextColor(Color.parseColor(select ? "#00B578" : "#333333"));
        }

        ViewUtils.setBackgroundDrawableCompat(view, roundButtonStyle);
    }

    private int getTagInt(View view, int id) {
        // Returns 0 when the tag is absent. A tag that is present must be an Integer, or the cast
        // throws.
        return view.getTag(id) != null ? (int) view.getTag(id) : 0;
    }

    /**
     * Clears every chip in itemViews except currentView; passing null clears all of them. Each
     * cleared chip also has its detail removed from the bean.
     */
    private void deselectOthers(View currentView) {
        for (View view : itemViews) {
            if (view instanceof HnUIRoundLinearLayout && view != currentView) {
                setSelectedState((HnUIRoundLinearLayout) view, false);
            }
        }
    }

    public void setOnSelectPropertyChangedListener(OnSelectPropertyChangedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Rebuilds the row for a new bean. The existing chips are removed first, so a null bean leaves
     * an empty row and the title is not updated.
     */
    public void setProductPropertyBean(ProductPropertyBean propertyBean) {
        this.propertyBean = propertyBean;

        flexContainer.removeAllViews();
        itemViews.clear();

        if (propertyBean == null) {
            return;
        }

        starView.setVisibility(propertyBean.isRequire() ? VISIBLE : GONE);
        propertyNameView.setText(StringUtils.toSafeString((Object) propertyBean.getPropertyName()));

        if (propertyBean.specificationDTO != null) {
            List<SpecificationDetailDTO> detailList = propertyBean.specificationDTO.getDetails();
            if (detailList != null) {
                for (SpecificationDetailDTO detail : detailList) {

                    HnUIRoundLinearLayout itemLayout = (HnUIRoundLinearLayout) inflater
                            .inflate(R.layout.layout_round_button, flexContainer, false);
                    HnUIRoundButton roundButton = itemLayout.findViewById(R.id.btn);
                    roundButton.setText(StringUtils.toSafeString((Object) detail.getField()));
                    itemLayout.setTag(R.id.key_object, detail);

                    // A detail starts selected when a checked detail has the same field text.
                    boolean selected = containsDetail(detail, propertyBean.checkedDetails);
                    itemLayout.setTag(R.id.key_selected, selected ? 1 : 0);
                    // This also adds the detail to, or removes it from, the bean's selection, to
                    // match its starting state.
                    setSelectedState(itemLayout, selected);

                    flexContainer.addView(itemLayout);
                    itemViews.add(itemLayout);
                }
            }
        }

        SpecificationDetailDTO customDefinePropertyDetail = propertyBean.getCustomDefineProperty();

        // Only properties that allow custom values get the custom slot and an event subscription.
        // Other properties unsubscribe, so edits meant for them are not received.
        if (propertyBean.canCustomDefine()) {
            if (customDefinePropertyDetail != null) {
                HnUIRoundLinearLayout itemLayout = (HnUIRoundLinearLayout) inflater
                        .inflate(R.layout.layout_round_button, flexContainer, false);
                HnUIRoundButton roundButton = itemLayout.findViewById(R.id.btn);
                roundButton.setText(StringUtils.toSafeString((Object) customDefinePropertyDetail.getField()));
                itemLayout.setTag(R.id.key_object, customDefinePropertyDetail);
                itemLayout.setTag(R.id.key_selected, 1);
                itemLayout.setTag(R.id.key_type, 1);
                setSelectedState(itemLayout, true);
                flexContainer.addView(itemLayout);
                itemViews.add(itemLayout);
            } else {
                HnUIRoundLinearLayout itemLayout = (HnUIRoundLinearLayout) inflater
                        .inflate(R.layout.layout_custom_button, flexContainer, false);
                // The add button carries no detail tag; only its type marks it.
                itemLayout.setTag(R.id.key_type, 2);

                flexContainer.addView(itemLayout);
                itemViews.add(itemLayout);
            }
            try {
                EventBusHelper.register(this);
            } catch (Exception e) {
            }
        } else {
            try {
                EventBusHelper.unregister(this);
            } catch (Exception e) {
            }
        }

        // Listeners are attached after all chips exist, so the custom slot gets one too.
        for (View view : itemViews) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Matches by field text, not by identity. With checked fields ["Red"], a detail whose field is
     * "Red" matches; a checked detail with a null field never matches.
     */
    private boolean containsDetail(SpecificationDetailDTO detail, ArrayList<SpecificationDetailDTO> checkedDetails) {
        boolean contains = false;
        if (checkedDetails != null) {
            for (SpecificationDetailDTO checkedDetail : checkedDetails) {
                if (checkedDetail.getField() != null && checkedDetail.getField().equals(detail.getField())) {
                    contains = true;
                    break;
                }
            }
        }

        return contains;
    }
}
