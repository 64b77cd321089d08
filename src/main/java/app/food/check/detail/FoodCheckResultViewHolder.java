/*
 * Binds the food-check detail card: product fields, up to two photos, inspection statistics and
 * list, and follow toggles for the food and its company. bindData drives everything; click
 * listeners built per bind carry the bean and call back into showPictures, followFood/unfollowFood
 * or followCompany/unfollowCompany. Those methods send requests through FoodLoader, and the
 * success callbacks flip the bean's like flags and update likeFoodView and likeCompanyView, which
 * is why those two views are package-visible. The bean is the shared state: listeners and
 * callbacks read and write the same instance, so a later tap sees the flag set by an earlier
 * success.
 */
package app.food.check.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;
import com.norvania.shianxia.ui.widget.CircleProgress;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.upload.AccountManager;
import com.norvania.shianxia.model.loader.FoodLoader;

import app.util.analytics.AnalyticsUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.LogUtils;

public class FoodCheckResultViewHolder extends BaseViewHolder<FoodCheckResultBean> {

	/**
	 * Shared loader: each image is configured with load and placeholder and then built, so these
	 * calls must stay grouped per image.
	 */
	private ImageLoader imageLoader;
	/**
	 * Source of the follow and unfollow requests; each returns something that is subscribed to
	 * with a success and an error callback.
	 */
	private FoodLoader api;

	private TextView nameText;
	private TextView licenseText;
	private TextView companyText;
	private TextView classifyText;
	private TextView addressText;
	private TextView brandText;
	private TextView specificationText;
	private TextView barCodeText;

	private ImageView image1View;
	private ImageView image2View;

	/**
	 * Package-visible so the follow and unfollow callbacks can swap the icons after a request
	 * succeeds.
	 */
	ImageView likeFoodView;
	ImageView likeCompanyView;

	private ListView inspectionList;
	private View footerView;
	/**
	 * Holds the ext bean's test list; row clicks are delivered through its InspectionItemListener
	 * rather than the ListView.
	 */
	private InspectionAdapter inspectionAdapter;
	private CircleProgress progressBar;
	private TextView totalCountText;
	private TextView qualifiedCountText;
	private TextView unqualifiedCountText;
	/**
	 * Shown only when the bean has no food info, in place of the progress and inspection sections.
	 */
	private View wishLayout;
	private View progressLayout;
	private View inspectionLayout;

	public FoodCheckResultViewHolder(View v) {
		super(v);
		imageLoader = new ImageLoader(getContext());
		api = new FoodLoader();

		nameText = (TextView) findView(R.id.food_detail_food_name);
		licenseText = (TextView) findView(R.id.food_detail_food_production_license);
		companyText = (TextView) findView(R.id.food_detail_company_name);
		classifyText = (TextView) findView(R.id.food_detail_classify);
		addressText = (TextView) findView(R.id.food_detail_address);
		brandText = (TextView) findView(R.id.food_detail_brand);
		specificationText = (TextView) findView(R.id.food_detail_specifications);
		barCodeText = (TextView) findView(R.id.food_detail_bar_code);

		image1View = (ImageView) findView(R.id.food_detail_image_1);
		image2View = (ImageView) findView(R.id.food_detail_image_2);

		likeFoodView = (ImageView) findView(R.id.food_check_like_food);
		likeCompanyView = (ImageView) findView(R.id.food_check_like_company);

		/**
		 * 抽检情况
		 */
		inspectionList = (ListView) findView(R.id.food_check_inspection_lv);
		// Inflated with no parent because ListView header and footer views get their layout params
		// from the list itself.
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_food_check_inspection_header, null);
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_food_check_inner_listview_footer, null);

		inspectionList.addHeaderView(headerView);
		// The footer is added before setAdapter, which older Android versions require; bindData
		// later removes or re-adds it depending on the test count.
		inspectionList.addFooterView(footerView);
		inspectionAdapter = new InspectionAdapter();
		inspectionList.setAdapter(inspectionAdapter);

		progressBar = (CircleProgress) findView(R.id.inspection_progress_bar);
		totalCountText = (TextView) findView(R.id.inspection_total_count);
		qualifiedCountText = (TextView) findView(R.id.inspection_qualified_count);
		unqualifiedCountText = (TextView) findView(R.id.inspection_unqualified_count);
		wishLayout = findView(R.id.food_check_gather_wish_layout);
		progressLayout = findView(R.id.food_check_result_progress_layout);
		inspectionLayout = findView(R.id.food_check_inspection_layout);

	}

	/**
	 * Picks the photo source: the result's image links win, and the ext bean's pic1 and pic2 are
	 * used only when the link list is null or empty. Each branch wires the matching click
	 * listeners, which rebuild the same list in showPictures so the tapped index lines up.
	 */
	private void loadImages(final FoodCheckResultBean bean) {
		if (bean.getResult().getImageLink() != null && bean.getResult().getImageLink().size() != 0) {
			LogUtils.error(bean.getResult().getImageLink().get(0));
			if (bean.getResult().getImageLink().size() > 0) {
				imageLoader.load(bean.getResult().getImageLink().get(0));
				imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
				imageLoader.build().into(image1View);
				image1View.setOnClickListener(new LinkImageOneClickListener(this, bean));
			}
			// With one link, the second view is reset to the placeholder and loses its handler, so
			// a reused holder does not keep an earlier item's image or click action.
			if (bean.getResult().getImageLink().size() > 1) {
				imageLoader.load(bean.getResult().getImageLink().get(1));
				imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
				imageLoader.build().into(image2View);
				image2View.setOnClickListener(new LinkImageTwoClickListener(this, bean));
			} else {
				image2View.setImageResource(R.mipmap.icon_default_placeholder_small);
				image2View.setOnClickListener(null);
			}
		} else {
			if (bean.getExtBean() != null) {
				if (!TextUtils.isEmpty(bean.getExtBean().getFood_image().getPic1())) {
					imageLoader.load(bean.getExtBean().getFood_image().getPic1());
					imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
					imageLoader.build().into(image1View);
					image1View.setOnClickListener(new ExtImageOneClickListener(this, bean));
				}
				// An empty pic2 gives the same reset as a missing second link.
				if (!TextUtils.isEmpty(bean.getExtBean().getFood_image().getPic2())) {
					imageLoader.load(bean.getExtBean().getFood_image().getPic2());
					imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
					imageLoader.build().into(image2View);
					image2View.setOnClickListener(new ExtImageTwoClickListener(this, bean));
				} else {
					image2View.setImageResource(R.mipmap.icon_default_placeholder_small);
					image2View.setOnClickListener(null);
				}
			}
		}
	}

	/**
	 * 显示大图
	 * 图片来自 getResult().getImageLink()（最多两张），
	 * 或者 getExtBean().getFood_image() 的 pic1 和 pic2
	 */
	void showPictures(FoodCheckResultBean bean, int position) {
		// Rebuilds the list of photos in the same order loadImages used, so the position from the
		// click listener (0 or 1) points at the tapped photo.
		ArrayList<PicsBean> imageList;
		imageList = new ArrayList<>();
		if (bean.getResult().getImageLink() != null && bean.getResult().getImageLink().size() > 0) {
			for (int i = 0; i < bean.getResult().getImageLink().size(); i++) {
				// At most two links are taken to match the two thumbnails; with three links only
				// indexes 0 and 1 are added.
				if (i < 2) {
					PicsBean picsBean = new PicsBean();
					picsBean.setOriginal(bean.getResult().getImageLink().get(i));
					picsBean.setSmall(bean.getResult().getImageLink().get(i));
					imageList.add(picsBean);
				}
			}
		} else if (bean.getExtBean() != null) {
			// The ext branch always adds both pic1 and pic2, keeping pic2 at index 1 whether or
			// not it is empty.
			PicsBean picsBean1 = new PicsBean();
			picsBean1.setOriginal(bean.getExtBean().getFood_image().getPic1());
			picsBean1.setSmall(bean.getExtBean().getFood_image().getPic1());
			PicsBean picsBean2 = new PicsBean();
			picsBean2.setOriginal(bean.getExtBean().getFood_image().getPic2());
			picsBean2.setSmall(bean.getExtBean().getFood_image().getPic2());
			imageList.add(picsBean1);
			imageList.add(picsBean2);
		}
		Intent intent = new Intent(getContext(), PicPreviewActivity.class);
		intent.putExtra("pic_list", imageList);
		// The preview activity receives the list together with the starting index.
		intent.putExtra("position", position);
		getContext().startActivity(intent);
	}

	/**
	 * Sends a follow-company request keyed by the contact company name; province and city are
	 * added only when the ext bean exists. Nothing in the UI changes until FollowCompanyCallback
	 * runs on success.
	 */
	void followCompany(FoodCheckResultBean bean) {
		/**
		 * 关注企业
		 */
		AnalyticsUtils.trackEvent(getContext(), "FoodAttentionEnterprise");
		final HashMap<String, String> params = new HashMap<>();
		params.put("company_name", bean.getResult().getPartyContactName());
		if (bean.getExtBean() != null) {
			params.put("province", bean.getExtBean().getProvince());
			params.put("city", bean.getExtBean().getCity());
		}
		// The current account token goes with every follow and unfollow request.
		params.put("token", AccountManager.getInstance().getToken());
		api.likeCompany(params)
				.subscribe(new FollowCompanyCallback(this, bean),
						new FollowCompanyErrorCallback(this));
	}

	/**
	 * Sends a follow-food request with product, category code, barcode, brand, specifications,
	 * company and keyword from the result. Region and the front and back images come only from the
	 * ext bean, and the bean and icon change only in FollowFoodCallback.
	 */
	final void followFood(FoodCheckResultBean bean) {
		/**
		 * 关注食品
		 */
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
		api.likeFood(params)
				.subscribe(new FollowFoodCallback(this, bean),
						new FollowFoodErrorCallback(this));
	}

	/**
	 * Unfollowing identifies the food by product name and company name only; UnfollowFoodCallback
	 * clears the flag on success.
	 */
	void unfollowFood(FoodCheckResultBean bean) {
		/**
		 * 取消关注食品
		 */
		AnalyticsUtils.trackEvent(getContext(), "FoodUNAttention");
		api.dislikeFood(bean.getResult().getProductName(), bean.getResult().getPartyContactName())
				.subscribe(new UnfollowFoodCallback(this, bean),
						new UnfollowFoodErrorCallback(this));
	}

	/**
	 * Unfollowing a company sends only the company name; UnfollowCompanyCallback clears the flag
	 * on success.
	 */
	void unfollowCompany(FoodCheckResultBean bean) {
		/**
		 * 取消关注企业
		 */
		AnalyticsUtils.trackEvent(getContext(), "FoodUNAttentionEnterprise");
		api.dislikeCompany(bean.getResult().getPartyContactName())
				.subscribe(new UnfollowCompanyCallback(this, bean),
						new UnfollowCompanyErrorCallback(this));
	}

	/**
	 * Fills every view from the bean, and because the holder can be rebound each section sets both
	 * its visible and hidden states. Listeners are created fresh each time so they carry the
	 * current bean.
	 */
	@Override
	public void bindData(final FoodCheckResultBean foodInspectionInfo, int position, RecyclerView.Adapter state) {

		// An empty product name clears nameText.
		if (!TextUtils.isEmpty(foodInspectionInfo.getResult().getProductName())) {
			nameText.setText(foodInspectionInfo.getResult().getProductName());
		} else {
			nameText.setText("");
		}
		companyText.setText(foodInspectionInfo.getResult().getPartyContactName());
		classifyText.setText(foodInspectionInfo.getResult().getKeyword());
		addressText.setText(foodInspectionInfo.getResult().getPartyContactAddress());
		brandText.setText(foodInspectionInfo.getResult().getBrandNameInformation());
		specificationText.setText(foodInspectionInfo.getResult().getSpecifications());

		// The ext bean's barcode is preferred when present and non-empty; otherwise the result's
		// barcode is shown.
		if (foodInspectionInfo.getExtBean() != null && !TextUtils.isEmpty(foodInspectionInfo.getExtBean().getBarcode())) {
			barCodeText.setText(foodInspectionInfo.getExtBean().getBarcode());
		} else {
			barCodeText.setText(foodInspectionInfo.getResult().getBarcode());
		}

		/**
		 * 显示照片
		 */
		loadImages(foodInspectionInfo);

		// With food info, the statistics and list come from the ext bean; without it, only the
		// wish layout is shown.
		if (foodInspectionInfo.isHasFoodInfo()) {
			/**
			 * 有返回品牌抽检信息
			 */
			wishLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			// The inspection list is filled only from the ext bean, so it is hidden without one.
			inspectionLayout.setVisibility(foodInspectionInfo.getExtBean() != null ? View.VISIBLE : View.GONE);
			if (foodInspectionInfo.getExtBean() != null) {
				/**
				 * 有证书号
				 */
				licenseText.setText(foodInspectionInfo.getExtBean().getCertificate_code());
				/**
				 * 抽检情况
				 */
				int qualifiedCount = foodInspectionInfo.getExtBean().getQualified_count();
				// Total is the sum of the two counts, for example 3 qualified and 1 unqualified
				// give 4.
				int unqualifiedCount = foodInspectionInfo.getExtBean().getUnqualified_count();
				int totalCount = qualifiedCount + unqualifiedCount;
				// Multiplying by 100f keeps the division in float: 3 of 4 gives 75, where integer
				// division would give 0. With both counts at 0 the result is NaN, which the int
				// cast turns into 0.
				progressBar.setProgress((int) (qualifiedCount * 100f / totalCount));
				totalCountText.setText(String.valueOf(totalCount));
				qualifiedCountText.setText(String.valueOf(qualifiedCount));
				unqualifiedCountText.setText(String.valueOf(unqualifiedCount));
				/**
				 * 有抽检具体信息
				 */
				/**
				 * 抽检件数大于3，展示查看更多和正常的抽检列表
				 * 抽检件数<=3，展示全部的抽检列表，这里特殊处理下，不展示查看更多的按钮
				 */
				if (totalCount < 4) {
					// With fewer than 4 tests the whole list fits, so the see-more footer is
					// removed; the count check avoids removing it twice on a rebind.
					if (inspectionList.getFooterViewsCount() > 0) {
						inspectionList.removeFooterView(footerView);
					}
				} else {
					// With 4 or more tests the footer is re-added only if absent, so repeated
					// binds never stack two footers.
					if (inspectionList.getFooterViewsCount() == 0) {
						inspectionList.addFooterView(footerView);
					}
					// The listener is replaced on every bind so see-more opens the current bean.
					footerView.setOnClickListener(new SeeMoreClickListener(this, foodInspectionInfo));
				}
				// The adapter shows the ext bean's test list; InspectionItemClickListener indexes
				// this same list by row position.
				inspectionAdapter.setData(foodInspectionInfo.getExtBean().getTest());
			}
			// Set in both ext and non-ext cases; with no ext bean the inspection layout is hidden
			// above.
			inspectionAdapter.setInspectionItemListener(new InspectionItemClickListener(this, foodInspectionInfo));
		} else {
			/**
			 * 没有返回品牌抽检信息
			 * 隐藏抽检情况和抽检列表
			 */
			wishLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			inspectionLayout.setVisibility(View.GONE);
			// The wish button is looked up on each bind and gets a listener carrying the current
			// bean.
			findView(R.id.tv_gather_the_wish).setOnClickListener(new FoodGatherWishClickListener(this, foodInspectionInfo));
		}

		findView(R.id.iv_food_add_tip).setOnClickListener(new SpecificationTipClickListener(this));

		findView(R.id.food_detail_perfect_food).setOnClickListener(new PerfectFoodClickListener(this, foodInspectionInfo));

		// A flag of 1 means followed and shows the cancel icon; any other value shows the follow
		// icon. The success callbacks later set the same icons directly.
		likeFoodView.setImageResource(foodInspectionInfo.getIsLikeFood() == 1 ? R.mipmap.icon_food_attention_cancel : R.mipmap.icon_food_attention);
		likeCompanyView.setImageResource(foodInspectionInfo.getIsLikeCompany() == 1 ? R.mipmap.icon_food_attention_cancel : R.mipmap.icon_food_attention);
		// The toggle listeners read the bean's flags at tap time, so after a successful request
		// the next tap sends the opposite request.
		likeFoodView.setOnClickListener(new LikeFoodToggleListener(this, foodInspectionInfo));
		likeCompanyView.setOnClickListener(new LikeCompanyToggleListener(this, foodInspectionInfo));
	}
}
