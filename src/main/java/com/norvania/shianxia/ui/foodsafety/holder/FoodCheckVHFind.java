/*
 * Binds one food check result into a RecyclerView item: product text fields, up to two product
 * images, a qualified-rate ring with counts, an inner ListView of inspection records, and follow
 * buttons for the food and its company. setUpView is the entry point on each bind. It fills the
 * text, calls showImage, then picks between the inspection views and the gather-wish prompt using
 * the bean's food-info flag. Click handlers capture the bound bean and either open other screens
 * with it as the "result_bean" extra or call the FoodLoader follow and unfollow requests. On
 * success those requests flip the bean's like flags and the icons, so the next click sends the
 * opposite request.
 */
package com.norvania.shianxia.ui.foodsafety.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import app.util.LogUtils;
import app.util.ToastUtil;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.model.loader.FoodLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionDetailActivity;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckStorageActivity;
import com.norvania.shianxia.ui.foodsafety.activity.FoodGatherTheWishActivity;
import com.norvania.shianxia.ui.foodsafety.adapter.FoodCheckInspectionAdapter;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;
import com.norvania.shianxia.ui.widget.CircleProgress;
import app.util.analytics.AnalyticsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Holder for the found-result card; the bean type parameter is what setUpView receives on each
 * bind.
 */
public class FoodCheckVHFind extends BaseViewHolder<FoodCheckResultBean> {
    private TextView tvFoodName;
    private TextView tvProductionLicense;
    private TextView tvCompanyName;
    private TextView tvFoodClassify;
    private TextView tvFoodAddress;
    private TextView tvFoodBrand;
    private TextView tvSpecifications;
    private TextView tvBarCode;

    private ImageView ivFoodImage1;
    private ImageView ivFoodImage2;
    private ImageView ivLikeFood;
    private ImageView ivLikeCompany;
    /**
     * One image loader builder, made with the holder's context, is reused for every image load in
     * showImage.
     */
    private ImageLoader.Builder builder;
    /**
     * Inner list of inspection records; it carries a fixed header and a footer that is removed or
     * added back as the record count changes.
     */
    private ListView lvInspection;
    private FoodCheckInspectionAdapter inspectionAdapter;
    private CircleProgress circleProgress;
    private TextView tvTotalCount;
    private TextView tvQualifiedCount;
    private TextView tvUnQualifiedCount;

    /**
     * These three sections are switched together in setUpView: gatherWishLayout shows when the
     * bean has no food info, and the other two show when it has.
     */
    private View gatherWishLayout;
    private View resultProgressLayout;
    /**
     * The footer is kept in a field so setUpView can remove it and later add the same view back.
     */
    private View footer2;
    private View inspectionLayout;
    /**
     * Issues the follow and unfollow requests whose results update the like flags and icons.
     */
    private FoodLoader foodLoader;

    /**
     * Looks up every view once and sets up the inspection ListView with a header, the footer and
     * an empty adapter, so setUpView later only swaps data, visibility and listeners.
     */
    public FoodCheckVHFind(View itemView) {
        super(itemView);
        builder = new ImageLoader.Builder(getContext());
        foodLoader = new FoodLoader();

        tvFoodName = (TextView) findView(R.id.food_detail_food_name);
        tvProductionLicense = (TextView) findView(R.id.food_detail_food_production_license);
        tvCompanyName = (TextView) findView(R.id.food_detail_company_name);
        tvFoodClassify = (TextView) findView(R.id.food_detail_classify);
        tvFoodAddress = (TextView) findView(R.id.food_detail_address);
        tvFoodBrand = (TextView) findView(R.id.food_detail_brand);
        tvSpecifications = (TextView) findView(R.id.food_detail_specifications);
        tvBarCode = (TextView) findView(R.id.food_detail_bar_code);

        ivFoodImage1 = (ImageView) findView(R.id.food_detail_image_1);
        ivFoodImage2 = (ImageView) findView(R.id.food_detail_image_2);
        ivLikeFood = (ImageView) findView(R.id.food_check_like_food);
        ivLikeCompany = (ImageView) findView(R.id.food_check_like_company);

        //listview实现
        lvInspection = (ListView) findView(R.id.food_check_inspection_lv);
        // Header and footer are inflated without a parent and added before setAdapter, so the list
        // wraps the adapter with room for both from the start.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_food_check_inspection_header, null);
        footer2 = LayoutInflater.from(getContext()).inflate(R.layout.item_food_check_inner_listview_footer, null);
        lvInspection.addHeaderView(view1);
        lvInspection.addFooterView(footer2);
        inspectionAdapter = new FoodCheckInspectionAdapter();
        lvInspection.setAdapter(inspectionAdapter);
        circleProgress = (CircleProgress) findView(R.id.inspection_progress_bar);
        tvTotalCount = (TextView) findView(R.id.inspection_total_count);
        tvQualifiedCount = (TextView) findView(R.id.inspection_qualified_count);
        tvUnQualifiedCount = (TextView) findView(R.id.inspection_unqualified_count);

        gatherWishLayout = findView(R.id.food_check_gather_wish_layout);
        resultProgressLayout = findView(R.id.food_check_result_progress_layout);
        inspectionLayout = findView(R.id.food_check_inspection_layout);
    }

    /**
     * This runs on every bind of a recycled holder, so every listener is set again here to capture
     * the current bean rather than one from an earlier bind.
     */
    @Override
    public void setUpView(final FoodCheckResultBean bean, int position, RecyclerView.Adapter adapter) {
        // TextUtils.isEmpty covers both null and empty names, and both cases leave the name blank.
        if (!TextUtils.isEmpty(bean.getResult().getProductName())) {
            tvFoodName.setText(bean.getResult().getProductName());
        } else {
            tvFoodName.setText("");
        }

        tvCompanyName.setText(bean.getResult().getPartyContactName());
        tvFoodClassify.setText(bean.getResult().getKeyword());
        tvFoodAddress.setText(bean.getResult().getPartyContactAddress());
        tvFoodBrand.setText(bean.getResult().getBrandNameInformation());
        tvSpecifications.setText(bean.getResult().getSpecifications());
        // Barcode prefers a non-empty value from the ext bean and otherwise falls back to the
        // result's barcode.
        if (bean.getExtBean() != null && !TextUtils.isEmpty(bean.getExtBean().getBarcode())) {
            tvBarCode.setText(bean.getExtBean().getBarcode());
        } else {
            tvBarCode.setText(bean.getResult().getBarcode());
        }

        showImage(bean);

        // With food info, the result ring and inspection list show and the gather-wish prompt
        // hides. Without it the reverse holds, and the prompt button opens
        // FoodGatherTheWishActivity with the bean.
        if (bean.isHasFoodInfo()) {
            gatherWishLayout.setVisibility(View.GONE);
            resultProgressLayout.setVisibility(View.VISIBLE);
            // The inspection list is filled only from the ext bean, so it is hidden without one.
            inspectionLayout.setVisibility(bean.getExtBean() != null ? View.VISIBLE : View.GONE);

            if (bean.getExtBean() != null) {
                // The production license text comes only from the ext bean's certificate code.
                tvProductionLicense.setText(bean.getExtBean().getCertificate_code());

                // The rate is the qualified count over all records as a percent, truncated to int:
                // 3 qualified and 1 unqualified give a total of 4 and a progress of 75. With both
                // counts at 0 the float division gives NaN, and the int cast turns it into 0.
                int qualified = bean.getExtBean().getQualified_count();
                int unQualified = bean.getExtBean().getUnqualified_count();
                int total = qualified + unQualified;

                float progress = qualified * 100f / total;
                circleProgress.setProgress((int) progress);
                tvTotalCount.setText(String.valueOf(total));
                tvQualifiedCount.setText(String.valueOf(qualified));
                tvUnQualifiedCount.setText(String.valueOf(unQualified));
                // More than three records shows the see-more footer, which opens
                // FoodCheckInspectionMoreActivity with the bean, food name and company name. With
                // three or fewer, for example 2 qualified and 1 unqualified, the footer is removed
                // if present, so the list ends with the rows.
                if (total > 3) {
                    // The adapter is already wrapped for the header, so the footer can be put back.
                    if (lvInspection.getFooterViewsCount() == 0) {
                        lvInspection.addFooterView(footer2);
                    }
                    footer2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.trackEvent(getContext(), "FoodCheckSituationSeeMoreButton");
                            Intent intent = new Intent(getContext(), FoodCheckInspectionMoreActivity.class);
                            intent.putExtra("result_bean", bean);
                            intent.putExtra("food_name", bean.getResult().getProductName());
                            intent.putExtra("company_name", bean.getResult().getPartyContactName());
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    if (lvInspection.getFooterViewsCount() > 0) {
                        lvInspection.removeFooterView(footer2);
                    }
                }
                //                listview和adapter进行绑定
                inspectionAdapter.setNewData(bean.getExtBean().getTest());
            }
            // The clicked position indexes the ext bean's test list, the same list handed to the
            // adapter above, to pick the sample number, task source and standard for the detail
            // screen.
            inspectionAdapter.setOnItemClickListener(new FoodCheckInspectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getContext(), FoodCheckInspectionDetailActivity.class);
                    intent.putExtra("result_bean", bean);
                    intent.putExtra("food_name", bean.getResult().getProductName());
                    intent.putExtra("company_name", bean.getResult().getPartyContactName());
                    intent.putExtra("sample_no", bean.getExtBean().getTest().get(position).getSample_no());
                    intent.putExtra("task_source", bean.getExtBean().getTest().get(position).getTasksource());
                    intent.putExtra("specifications", bean.getExtBean().getTest().get(position).getStandard());
                    getContext().startActivity(intent);
                }
            });
        } else {
            gatherWishLayout.setVisibility(View.VISIBLE);
            resultProgressLayout.setVisibility(View.GONE);
            inspectionLayout.setVisibility(View.GONE);
            findView(R.id.tv_gather_the_wish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), FoodGatherTheWishActivity.class);
                    intent.putExtra("result_bean", bean);
                    getContext().startActivity(intent);
                }
            });
        }
        // The tip icon only shows a fixed toast and opens no screen.
        findView(R.id.iv_food_add_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("当前这个信息只针对这个规格");
            }
        });

        // The perfect-food entry opens FoodCheckStorageActivity with the whole bean.
        findView(R.id.food_detail_perfect_food).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoodCheckStorageActivity.class);
                intent.putExtra("result_bean", bean);
                getContext().startActivity(intent);
            }
        });

        // A like flag of 1 means followed and shows the cancel icon; any other value shows the
        // follow icon.
        ivLikeFood.setImageResource(bean.getIsLikeFood() == 1 ? R.mipmap.icon_food_attention_cancel : R.mipmap.icon_food_attention);
        ivLikeCompany.setImageResource(bean.getIsLikeCompany() == 1 ? R.mipmap.icon_food_attention_cancel : R.mipmap.icon_food_attention);

        // The flag is read at click time, not bind time, so after a successful request flips it,
        // the same button sends the opposite request.
        ivLikeFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getIsLikeFood() == 1) {
                    dislikeFood(bean);
                } else {
                    likeFood(bean);
                }
            }
        });

        ivLikeCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getIsLikeCompany() == 1) {
                    dislikeCompany(bean);
                } else {
                    likeCompany(bean);
                }
            }
        });
    }

    /**
     * Picks the image source: the result's imageLink list when it has entries, otherwise pic1 and
     * pic2 of the ext bean's food image. Each loaded image gets a click that opens preview at its
     * index. The second slot falls back to the small placeholder with no click when there is no
     * second image.
     */
    private void showImage(final FoodCheckResultBean bean) {
        if (bean.getResult().getImageLink() == null || bean.getResult().getImageLink().size() == 0) {
            if (bean.getExtBean() != null) {
                if (!TextUtils.isEmpty(bean.getExtBean().getFood_image().getPic1())) {
                    builder.load(bean.getExtBean().getFood_image().getPic1())
                            .placeHolder(R.mipmap.icon_default_placeholder_small)
                            .build().into(ivFoodImage1);

                    ivFoodImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            preview(bean, 0);
                        }
                    });
                }
                if (!TextUtils.isEmpty(bean.getExtBean().getFood_image().getPic2())) {
                    builder.load(bean.getExtBean().getFood_image().getPic2())
                            .placeHolder(R.mipmap.icon_default_placeholder_small)
                            .build().into(ivFoodImage2);

                    ivFoodImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            preview(bean, 1);
                        }
                    });
                } else {
                    ivFoodImage2.setImageResource(R.mipmap.icon_default_placeholder_small);
                    ivFoodImage2.setOnClickListener(null);
                }
            }
        } else {
            // In this branch the list has at least one entry, so get(0) is in range; the first
            // link is written to the error log.
            LogUtils.error(bean.getResult().getImageLink().get(0));
            if (bean.getResult().getImageLink().size() > 0) {
                builder.load(bean.getResult().getImageLink().get(0))
                        .placeHolder(R.mipmap.icon_default_placeholder_small)
                        .build().into(ivFoodImage1);

                ivFoodImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        preview(bean, 0);
                    }
                });
            }
            // A single link leaves the second slot on the placeholder: one link gives image 1 from
            // index 0 and a plain placeholder in slot 2.
            if (bean.getResult().getImageLink().size() > 1) {
                builder.load(bean.getResult().getImageLink().get(1))
                        .placeHolder(R.mipmap.icon_default_placeholder_small)
                        .build().into(ivFoodImage2);

                ivFoodImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        preview(bean, 1);
                    }
                });
            } else {
                ivFoodImage2.setImageResource(R.mipmap.icon_default_placeholder_small);
                ivFoodImage2.setOnClickListener(null);
            }
        }
    }

    /**
     * Rebuilds the picture list from the same source showImage used, so the clicked index lines up
     * with it, then opens PicPreviewActivity with the list and the start position. From imageLink
     * only the first two entries are taken, so three links give two pictures. From the ext bean
     * both pic1 and pic2 are added even when pic2 is empty. Each picture uses the same URL as both
     * original and small.
     */
    private void preview(FoodCheckResultBean bean, int position) {
        List<PicsBean> pics = new ArrayList<>();

        if (bean.getResult().getImageLink() != null && bean.getResult().getImageLink().size() > 0) {
            for (int i = 0; i < bean.getResult().getImageLink().size(); i++) {
                if (i < 2) {
                    PicsBean picsBean = new PicsBean();
                    picsBean.setOriginal(bean.getResult().getImageLink().get(i));
                    picsBean.setSmall(bean.getResult().getImageLink().get(i));
                    pics.add(picsBean);
                }
            }
        } else {
            if (bean.getExtBean() != null) {
                PicsBean picsBean1 = new PicsBean();
                picsBean1.setOriginal(bean.getExtBean().getFood_image().getPic1());
                picsBean1.setSmall(bean.getExtBean().getFood_image().getPic1());
                PicsBean picsBean2 = new PicsBean();
                picsBean2.setOriginal(bean.getExtBean().getFood_image().getPic2());
                picsBean2.setSmall(bean.getExtBean().getFood_image().getPic2());
                pics.add(picsBean1);
                pics.add(picsBean2);
            }
        }
        Intent intent = new Intent(getContext(), PicPreviewActivity.class);
        // ArrayList is Serializable, so the cast lets the whole list travel as one extra.
        intent.putExtra("pic_list", (Serializable) pics);
        intent.putExtra("position", position);
        getContext().startActivity(intent);
    }

    /**
     * Sends the food's fields and the current account token to follow the food; province, city and
     * the two image links are added only when an ext bean exists. On success the flag becomes 1
     * and the icon changes. On error the base ThrowableAction1 handles it, and the flag and icon
     * stay as they were.
     */
    private void likeFood(final FoodCheckResultBean bean) {
        AnalyticsUtils.trackEvent(getContext(), "FoodAttention");
        HashMap<String, String> params = new HashMap<>();
        params.put("food_name", bean.getResult().getProductName());
        params.put("certificate_code", bean.getResult().getGpcCategoryCode());
        params.put("barcode", bean.getResult().getBarcode());
        params.put("good_name", bean.getResult().getBrandNameInformation());
        params.put("standard", bean.getResult().getSpecifications());
        params.put("company_name", bean.getResult().getPartyContactName());
        params.put("food_types", bean.getResult().getKeyword());
        if (bean.getExtBean() != null) {
            params.put("province", bean.getExtBean().getProvince());
            params.put("city", bean.getExtBean().getCity());
            params.put("front_image", bean.getExtBean().getFood_image().getPic1());
            params.put("back_image", bean.getExtBean().getFood_image().getPic2());
        }
        params.put("token", AccountManager.getInstance().getToken());
        foodLoader.likeFood(params).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                ToastUtil.showToast("关注食品成功");
                bean.setIsLikeFood(1);
                ivLikeFood.setImageResource(R.mipmap.icon_food_attention_cancel);
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }
        });
    }

    /**
     * Unfollows by product name and company name. Success resets the food flag to 0 and restores
     * the follow icon; on error the flag is left unchanged.
     */
    private void dislikeFood(final FoodCheckResultBean bean) {
        AnalyticsUtils.trackEvent(getContext(), "FoodUNAttention");
        foodLoader.dislikeFood(bean.getResult().getProductName(), bean.getResult().getPartyContactName())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        ToastUtil.showToast("取消关注食品成功");
                        bean.setIsLikeFood(0);
                        ivLikeFood.setImageResource(R.mipmap.icon_food_attention);
                    }
                }, new ThrowableAction1() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }

    /**
     * Follows the company by name plus the account token, adding province and city when an ext
     * bean exists. Success sets the company flag to 1 and shows the cancel icon.
     */
    private void likeCompany(final FoodCheckResultBean bean) {
        AnalyticsUtils.trackEvent(getContext(), "FoodAttentionEnterprise");
        HashMap<String, String> params = new HashMap<>();
        params.put("company_name", bean.getResult().getPartyContactName());
        if (bean.getExtBean() != null) {
            params.put("province", bean.getExtBean().getProvince());
            params.put("city", bean.getExtBean().getCity());
        }
        params.put("token", AccountManager.getInstance().getToken());
        foodLoader.likeCompany(params)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        ToastUtil.showToast("关注企业成功");
                        bean.setIsLikeCompany(1);
                        ivLikeCompany.setImageResource(R.mipmap.icon_food_attention_cancel);
                    }
                }, new ThrowableAction1() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }

    /**
     * Unfollows the company by its name only. Success resets the company flag to 0 and restores
     * the follow icon.
     */
    private void dislikeCompany(final FoodCheckResultBean bean) {
        AnalyticsUtils.trackEvent(getContext(), "FoodUNAttentionEnterprise");
        foodLoader.dislikeCompany(bean.getResult().getPartyContactName())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        ToastUtil.showToast("取消关注企业成功");
                        bean.setIsLikeCompany(0);
                        ivLikeCompany.setImageResource(R.mipmap.icon_food_attention);
                    }
                }, new ThrowableAction1() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }

}
