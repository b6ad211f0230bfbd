package welvevik.com.ui.kycVerification;

import android.view.View;

import l.d.b.i0;

public final class ViewFinderClickListener implements View.OnClickListener {
   /**
    * Stateless, so one shared instance serves every view finder.
    */
   public static final ViewFinderClickListener INSTANCE = new ViewFinderClickListener();

   @Override
   public final void onClick(View it) {
      i0.c_2 lensFacing = i0.c_2.FRONT;
      // Front camera id is looked up again on every click.
      String cameraId = i0.a().b(lensFacing);
      i0.h.a.a(cameraId).c();
   }
}
