/*
 * Maps the avatar bottom-sheet choice to a permission request on the profile activity. Index 0
 * asks for camera permission, index 1 asks for storage permission, and any other index does
 * nothing.
 */
package com.norvania.shianxia.ui.user.activity;

import ui.dialog.BottomDialog;

class PhotoChoiceListener implements BottomDialog.ItemSelectListener {

  final ConsummateAvatarClickListener owner;

  PhotoChoiceListener(ConsummateAvatarClickListener owner) {
    this.owner = owner;
  }

  @Override public void onItemSelected(int position, String item) {
    switch (position) {
      case 0:
        // take photo
        owner.activity.requestCameraPermission();
        break;
      case 1:
        // take from gallery
        owner.activity.requestStoragePermission();
        break;
    }
  }
}
