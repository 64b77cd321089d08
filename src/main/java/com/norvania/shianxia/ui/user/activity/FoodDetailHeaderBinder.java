/*
 * Binds a loaded uploaded-food detail into the activity's list. It switches the loading layout to
 * content and inflates a header with the food's name, certificate code, company, address, brand,
 * unit and code, plus up to two pictures. Each shown picture is loaded through the activity's
 * shared ImageLoader and wired to bindImageClick with its index. The header is added before
 * setAdapter, then a FoodUploadProcessAdapter fills the list body with the process steps.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadFoodDetailBean;
import com.norvania.shianxia.model.domain.PicsBean;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.mine.adapter.FoodUploadProcessAdapter;
import rx.functions.Action1;

class FoodDetailHeaderBinder implements Action1<MyUploadFoodDetailBean> {
    private final MyUploadFoodDetailActivity activity;

    FoodDetailHeaderBinder(MyUploadFoodDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void call(MyUploadFoodDetailBean bean){
        activity.loadingLayout.showContent();
        //添加listview头
        View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_my_upload_food_detail_header, null);
        TextView nameView = (TextView) headerView.findViewById(R.id.my_upload_food_detail_name);
        TextView permitView = (TextView) headerView.findViewById(R.id.my_upload_food_detail_license);
        TextView companyView = (TextView) headerView.findViewById(R.id.my_upload_food_detail_company);
        TextView addrView = (TextView) headerView.findViewById(R.id.my_upload_food_detail_address);
        TextView brandView = (TextView) headerView.findViewById(R.id.my_upload_food_detail_brand);
        TextView unitView = (TextView) headerView.findViewById(R.id.my_upload_food_detail_specifications);
        TextView codeView = (TextView) headerView.findViewById(R.id.my_upload_food_detail_code);
        ImageView pic1View = (ImageView) headerView.findViewById(R.id.my_upload_food_image_1);
        ImageView pic2View = (ImageView) headerView.findViewById(R.id.my_upload_food_image_2);

        // The header goes in before setAdapter below, which older ListView versions require; each
        // call of this method adds a fresh header, so binding twice shows two headers.
        activity.listView.addHeaderView(headerView);
        nameView.setText(bean.getFood_name());
        permitView.setText(bean.getCertificate_code());
        companyView.setText(bean.getCompany_name());
        addrView.setText(bean.getAddress());
        brandView.setText(bean.getBrand());
        unitView.setText(bean.getUnit());
        codeView.setText(bean.getCode());

        // The picture count picks the branch: 0 hides both views, 1 shows only the first and 2
        // shows both; a list longer than two matches no branch and leaves both views at their
        // layout visibility with no image.
        if (bean.getPics().size() == 0){
            pic1View.setVisibility(View.GONE);
            pic2View.setVisibility(View.GONE);
        } else if (bean.getPics().size() == 1){
            pic1View.setVisibility(View.VISIBLE);
            pic2View.setVisibility(View.GONE);

            // The activity's shared loader is set up with load and placeholder, and the request
            // only starts at build().into.
            ImageLoader loader = activity.helper;
            loader.load(((PicsBean) bean.getPics().get(0)).getOriginal());
            loader.placeholder(R.mipmap.icon_default_placeholder_small);
            loader.build().into(pic1View);
            activity.bindImageClick(pic1View, bean.getPics(), 0);

        } else if (bean.getPics().size() == 2){
            pic1View.setVisibility(View.VISIBLE);
            pic2View.setVisibility(View.VISIBLE);

            ImageLoader loader = activity.helper;
            loader.load(((PicsBean) bean.getPics().get(0)).getOriginal());
            loader.placeholder(R.mipmap.icon_default_placeholder_small);
            loader.build().into(pic1View);

            // secondLoader is the same helper object as loader, so it is set up again for the
            // second picture only after the first build has been issued.
            ImageLoader secondLoader = activity.helper;
            secondLoader.load(((PicsBean) bean.getPics().get(1)).getOriginal());
            secondLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            secondLoader.build().into(pic2View);

            // Each view gets the full picture list plus its own index; tapping the second image
            // passes 1.
            activity.bindImageClick(pic1View, bean.getPics(), 0);
            activity.bindImageClick(pic2View, bean.getPics(), 1);
        }

        //流程列表
        FoodUploadProcessAdapter processAdapter = new FoodUploadProcessAdapter();
        activity.listView.setAdapter(processAdapter);
        processAdapter.setItems(bean.getProcess());
    }
}
