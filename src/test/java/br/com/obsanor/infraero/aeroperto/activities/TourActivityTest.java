/*
 * Checks under Robolectric that the app's launcher intent names TourActivity, and that clicking
 * its start button starts PesquisarActivity and leaves the tour finishing.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.obsanor.infraero.aeroperto.R;

@RunWith(RobolectricTestRunner.class)
public class TourActivityTest {

	@Test
	public void launcherShowsTheIntroWhoseButtonOpensTheSearchScreen() throws Exception {
		// The intent comes from the package manager, as a home screen would get it, so the check
		// below fails if the manifest's launcher entry points at another activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity tour = Robolectric.buildActivity(TourActivity.class, launch).setup().get();
		assertEquals(TourActivity.class.getName(), launch.getComponent().getClassName());

		tour.findViewById(R.id.botao_iniciar).performClick();

		Intent next = shadowOf(tour).getNextStartedActivity();
		assertEquals(PesquisarActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(tour.isFinishing());
	}
}
