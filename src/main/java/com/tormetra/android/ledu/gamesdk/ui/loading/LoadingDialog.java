/*
 * Builds a loading dialog whose style, layout, image view and animation are all resolved by
 * resource name at runtime, and starts the image's animation inside the constructor, before the
 * dialog is shown.
 */
package com.tormetra.android.ledu.gamesdk.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context,
				ResourceUtils.getStyleId(context, "md_loading_dialog"));

		setCanceledOnTouchOutside(false);
		View view = View.inflate(context,
				ResourceUtils.getLayoutId(context, "md_loading"), null);
		ImageView loadingImage = (ImageView) view.findViewById(ResourceUtils
				.getViewId(context, "md_loading_img"));

		Animation loadingAnim = AnimationUtils.loadAnimation(view.getContext(),
				ResourceUtils.getAnimId(context, "md_loading_anim"));
		loadingImage.startAnimation(loadingAnim);

		// Outside touches were disabled above, but this still lets the back key cancel the dialog.
		setCancelable(true);
		setContentView(view);
	}
}
