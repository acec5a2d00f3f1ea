/*
 * Asks each preview-capable view of the owner to show its preview, posting one call per view to
 * the application handler with a short pause between posts; afterRunOnUI then runs onFinish.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ViewStaggerTask implements com.fast.ax.autoclicker.automatictap.util.UiCallbackTask {
	public final Runnable onFinish;

	public final FloatController owner;

	@Override
	public final void afterRunOnUI(final Object obj) {
		this.onFinish.run();
	}

	@Override
	public final Object run() {
		int count = 0;
		// Iterating a CopyOnWriteArrayList walks a snapshot, so views added or removed during the
		// loop do not change it.
		for (final android.view.View e : (CopyOnWriteArrayList<View>) this.owner.views) {
			count++;
			EasyClickApplication.instance.handler.post(new Runnable() {
				@Override // java.lang.Runnable
				public final void run() {
					if (e instanceof com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback) {
						((com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback) e)
								.showPreview();
					}
				}
			});
			try {
				// The pause grows by 1 ms per ten views through integer division: the 1st to 9th
				// views wait 10 ms, the 10th to 19th 11 ms, and the 25th 12 ms.
				Thread.sleep(10 + count / 10);
			} catch (final InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	public ViewStaggerTask(final FloatController viewHost, final Runnable onFinish) {
		this.owner = viewHost;
		this.onFinish = onFinish;
	}
}
