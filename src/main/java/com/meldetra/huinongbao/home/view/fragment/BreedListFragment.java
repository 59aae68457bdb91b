/*
 * Shows a grid of breeds to pick from. It reads the breed list and the previously chosen id from
 * its arguments, puts an "all" entry with id 0 in front, and marks the previous choice. The host
 * activity must implement ChoseBreedAndSpecificationListener. A breed picked in the grid reaches
 * the host through an inner listener given to the adapter, and the close button calls the host
 * directly. onCreateView sets the order: arguments are read, then views are found, then the
 * adapter is built, because init needs both the list and the grid.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.home.contract.ChoseBreedAndSpecificationListener;
import com.meldetra.huinongbao.home.view.adapter.BreedGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品种和规格
 */
public class BreedListFragment extends BaseFragment {

    public static final String KEY_LAST_TIME_ID = "LAST_TIME_ID";
    public static final String KEY_BREED_DTO = "BREED_DTO";

    private GridView mGridViewBreed;
    private BreedGridAdapter adapter;

    private List<BreedDTO> mBreedList;
    private FragmentActivity activity;
    private ChoseBreedAndSpecificationListener listener;
    private long lastTimeBreedId;
    private FrameLayout flClose;

    /**
     * A new list is made on each view creation, so a recreated view does not add entries twice.
     * For two breeds A and B the result is [全部 (id 0), A, B]. With no arguments the list stays
     * empty and lastTimeBreedId keeps 0.
     */
    private void getArgs() {
        mBreedList = new ArrayList<>();
        Bundle data = getArguments();
        if (data != null) {
            BreedAndSpecificationResponseDTO responseDTO = (BreedAndSpecificationResponseDTO) data.getSerializable(KEY_BREED_DTO);
            if (responseDTO != null && responseDTO.getBreeds() != null && responseDTO.getBreeds().size() > 0) {
                mBreedList.addAll(responseDTO.getBreeds());
            }
            BreedDTO breedDTO = new BreedDTO();
            breedDTO.setId(0L);
            breedDTO.setName("全部");
            mBreedList.add(0, breedDTO);
            // getLong returns 0 when the key is absent, and 0 is the id of the prepended entry, so
            // that entry becomes the default choice.
            lastTimeBreedId = data.getLong(KEY_LAST_TIME_ID);
        }
    }

    /**
     * Puts the previous choice and the response into arguments so they survive fragment
     * recreation; the response is stored as a Serializable.
     */
    public static BaseFragment newInstance(long lastTimeBreedId, BreedAndSpecificationResponseDTO dto) {
        BreedListFragment fragment = new BreedListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LAST_TIME_ID, lastTimeBreedId);
        bundle.putSerializable(KEY_BREED_DTO, dto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findViews() {
        mGridViewBreed = rootView.findViewById(R.id.breed_gridview);
        flClose = rootView.findViewById(R.id.fl_close);
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.closeChoseBreedAndSpecificationWindow();
                }
            }
        });
    }

    @Override
    public void init() {
        adapter = new BreedGridAdapter(activity, mBreedList, new MyBreedAndSpecificationListener());
        mGridViewBreed.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (adapter != null) {
            // Marks the entry whose id equals the previous choice; an id of 0 marks the prepended
            // "all" entry.
            adapter.setCheck(lastTimeBreedId);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        // A host that does not implement the listener fails at once with a RuntimeException
        // instead of silently losing selections.
        if (context instanceof ChoseBreedAndSpecificationListener) {
            listener = (ChoseBreedAndSpecificationListener) context;
        } else {
            throw new RuntimeException("u must implements ChoseBreedAndSpecificationListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArgs();
        rootView = inflater.inflate(R.layout.breed_fragment_layout, null);
        findViews();
        init();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the activity reference is cleared here; listener is replaced the next time the
        // fragment is attached.
        activity = null;
    }

    /***
     * 选择品种和选择规格的监听类
     */
    class MyBreedAndSpecificationListener implements ChoseBreedAndSpecificationListener {

        /**
         * The adapter gets this object, so only breed picks reach the host; close and
         * specification callbacks coming from the grid do nothing.
         */
        @Override
        public void closeChoseBreedAndSpecificationWindow() {

        }

        @Override
        public void getBreed(BreedDTO breedDTO) {
            if (listener != null) {
                listener.getBreed(breedDTO);
            }
        }

        @Override
        public void getSpecification(List<SpecificationDetailDTO> specificationDetailDTOS) {

        }
    }

}
