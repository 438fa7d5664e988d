/*
 * Shows the images in the "list" extra in a swipeable pager, starting at the "index" extra
 * (default 0), with a "current/total" title that follows the selected page; tapping an image goes
 * back.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.BigImgAdapter;

import java.util.ArrayList;

/**
 * Browsing larger images
 */
public class BigImgActivity extends BaseActivity {
    @BindView(R.id.vp_photos)
    ViewPager vpPhotos;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_pop)
    RelativeLayout llPop;
    private BigImgAdapter adapter;
    private ArrayList<String> list;
    private int index;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        ButterKnife.bind(this);
        // Callers must put an ArrayList<String> under "list"; if it is missing, list is null and
        // list.size() in initView throws.
        list = (ArrayList<String>) getIntent().getSerializableExtra("list");
        index = getIntent().getIntExtra("index", 0);
        initView();
    }

    private void initView() {

        // Evaluated left to right, so index + 1 is added before the string concatenation; index 2
        // of 5 images reads "3/5".
        tvTitle.setText(index + 1 + "/" + list.size());

        adapter = new BigImgAdapter(context, list, new BigImgAdapter.OnClickListener() {
            @Override
            public void click(int position) {
                // Any tap on an image behaves like the back key and closes the viewer.
                BigImgActivity.this.onBackPressed();
            }
        });

        vpPhotos.setAdapter(adapter);
        // Runs after setAdapter, because the pager cannot move to a page before it has an adapter.
        vpPhotos.setCurrentItem(index);
        vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps index in step with the page on screen; the title again shows it 1-based.
                index = i;
                tvTitle.setText(i + 1 + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
