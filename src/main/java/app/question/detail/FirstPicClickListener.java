/*
 * Opens PicPreviewActivity for the first thumbnail of ThreeImageViewHolder. It passes the whole
 * picture list as "pic_list" and 0 as "position". The list travels as a Serializable, so getPics()
 * must be an ArrayList at runtime, or the cast throws ClassCastException.
 */
package app.question.detail;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.util.ArrayList;

class FirstPicClickListener implements View.OnClickListener {
  final ThreeImageViewHolder owner;
  final QuestionDetailBean detail;

  FirstPicClickListener(ThreeImageViewHolder owner, QuestionDetailBean questionDetailBean) {
    this.owner = owner;
    this.detail = questionDetailBean;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner.getContext(), PicPreviewActivity.class);
    intent.putExtra("pic_list", (ArrayList) detail.getPics());
    intent.putExtra("position", 0);
    owner.getContext().startActivity(intent);
  }
}
