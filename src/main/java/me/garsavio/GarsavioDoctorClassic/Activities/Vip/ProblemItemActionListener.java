/*
 * Reacts to taps on messages in the AskDoctorProblemActivity list. onItemAdded offers to delete a
 * non-interactive message through a confirmation dialog. onItemRemoved branches on the message's
 * item type to copy text, edit it, show a photo or open a media file. The dialogs it builds hold
 * this listener and reach the activity through its activity field.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.ViewPhotoActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.model.ItemListener;
import me.garsavio.GarsavioDoctorClassic.model.Message2;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;

final class ProblemItemActionListener implements ItemListener {
	ProblemItemActionListener(AskDoctorProblemActivity activity) {
		this.activity = activity;

	}

	final AskDoctorProblemActivity activity;

	@Override
	public final void onItemAdded(Message2 item) {
		// Only non-interactive messages get the delete prompt; interactive ones are ignored here.
		if (!item.isInteractive()) {
			new AlertDialog.Builder(
					this.activity)
					.setTitle(R.string.delete_confirm_title)
					.setPositiveButton(R.string.ok,
							new ProblemDeleteConfirmListener(this, item))
					.setNegativeButton(R.string.cancel, null).create().show();
		}
	}

	@Override
	public final void onItemRemoved(Message2 item) {
		if (item.getContainerType() != 119) {
			// Interactive text messages (type 49) get a copy dialog, while non-interactive text
			// messages open for editing.
			if ((item.isInteractive()) && (item.getItemType() == 49)) {
				InputMethodManager imm = (InputMethodManager) this.activity.inputEditText
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						this.activity.inputEditText
								.getWindowToken(), 0);
				// strip the <a href=...> tags and keep only the link texts
				String copyText = item.getText();
				StringBuilder realCopyText = new StringBuilder();
				// Each pass appends the text before a link, skips the opening tag through its
				// first '>', appends the link text and drops the closing tag. Example: "see <a
				// href=x>site</a> now" gives "see site now". An unfinished tag stops the loop, and
				// the remaining text is appended as it stands.
				while (copyText.contains("<a href=")) {
					realCopyText.append(copyText.substring(0,
							copyText.indexOf("<a href=")));
					copyText = copyText.substring(copyText
							.indexOf("<a href="));
					if (!copyText.contains(">")) {
						break;
					}
					copyText = copyText
							.substring(copyText.indexOf(">") + 1);
					if (!copyText.contains("</a>")) {
						break;
					}
					realCopyText.append(copyText
							.substring(0, copyText.indexOf("</a>")));
					copyText = copyText.substring("</a>".length()
							+ copyText.indexOf("</a>"));
				}
				if (copyText.length() != 0) {
					realCopyText.append(copyText);
				}
				copyText = realCopyText.toString();
				new AlertDialog.Builder(this.activity)
						.setItems(R.array.copy,
								new ProblemCopyDialogListener(this, copyText))
						.setTitle(this.activity.getString(R.string.copy_hint))
						.create().show();
			} else if (item.getItemType() == 49) {
				// The edit panel replaces the closed panel, and the text is loaded with the cursor
				// at its end before the soft keyboard is shown.
				this.activity.editPanel.setVisibility(View.VISIBLE);
				this.activity.closedPanel.setVisibility(View.GONE);
				this.activity.inputEditText.setText(item.getText());
				this.activity.inputEditText.setSelection(item.getText()
						.length());
				this.activity.inputEditText.requestFocus();
				InputMethodManager imm = (InputMethodManager) this.activity.inputEditText
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(this.activity.inputEditText, 0);
			} else if (item.getItemType() == 67) {
				if (item.isInteractive()) {
					ActivityLauncher.startViewPhoto(
							this.activity, ApiConfig.getMediaPath(item.getFile()));

				} else {
					Context context = this.activity;
					String localImage = item.getFile();
					Intent view = new Intent(context,
							ViewPhotoActivity.class);
					view.putExtra("localImage", localImage);
					context.startActivity(view);
				}
			}
			else if (item.getItemType() == 119) {
				String garsavioImageUrl = item.getFile();
				if (item.isInteractive()) {
					String garsavioPath = AskDoctorProblemActivity
							.getMediaCachePath(garsavioImageUrl);
					// When the cached copy is missing, dialog 5 is shown and a message with what 2
					// and the original file value goes to uiHandler, and the method returns
					// without opening anything. Otherwise the cache path replaces the URL.
					if (!new File(garsavioPath).exists()) {
						String localImageUrl = item.getFile();
						this.activity
								.showDialog(5);
						Message downloadMessage = new Message();
						downloadMessage.what = 2;
						downloadMessage.obj = localImageUrl;
						this.activity.uiHandler.sendMessage(downloadMessage);
						return;
					} else {
						garsavioImageUrl = garsavioPath;
					}
				}
				this.activity.openMediaFile(garsavioImageUrl);

			}
		}
	}
}
