/*
 * Second step of the product upload. Once the image upload returns a PicBean, it sends keyId, the
 * image URL and the name, size and price text to the supermarket API. Success goes to
 * UploadProductSuccessConsumer and failure goes to UploadProductErrorHandler.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.network.api.SuperMarketApi;
import com.norvania.shianxia.model.domain.PicBean;

import rx.functions.Action1;

class UploadProductSubmitConsumer implements Action1<PicBean> {
    final UploadProductActivity activity;
    
    UploadProductSubmitConsumer(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(PicBean picBean) {
        // The form fields are read here, at submit time, not at the moment the button was clicked.
        new SuperMarketApi()
                .uploadProduct(
                        activity.keyId,
                        picBean.getUrl(),
                        activity.goodsNameEdit.getText().toString(),
                        activity.goodsStandardEdit.getText().toString(),
                        activity.goodsPriceEdit.getText().toString()
                )
                .subscribe(
                        new UploadProductSuccessConsumer(this),
                        new UploadProductErrorHandler(this)
                );
    }
}
