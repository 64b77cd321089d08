/*
 * Opens PicPreviewActivity from SingleImageViewHolder's picture. It passes the whole picture list
 * as "pic_list" and starts at index 0. getPics() must be an ArrayList at runtime, or the cast
 * throws ClassCastException before the activity starts.
 */
package app.question.detail;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.util.ArrayList;

class ViewPicClickListener implements View.OnClickListener {
  final SingleImageViewHolder owner;
  final QuestionDetailBean detail;

  ViewPicClickListener(SingleImageViewHolder owner, QuestionDetailBean detail) {
    this.owner = owner;
    this.detail = detail;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner.getContext(), PicPreviewActivity.class);
    intent.putExtra("pic_list", (ArrayList) detail.getPics());
    intent.putExtra("position", 0);
    owner.getContext().startActivity(intent);
  }
}
