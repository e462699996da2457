/*
 * Launches registroExitosoActivity with the photo path and litres extras as MainActivity sends
 * them. On the default SDK level no permission is requested, and the litres text and photo are
 * shown; with SDK_INT forced to Android 9 a permission is requested, and denying it leaves the
 * image empty with a toast.
 */
package com.example.camara_ubicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class registroExitosoActivityTest {

    /**
     * A real PNG at a real path, so decoding can succeed.
     */
    private registroExitosoActivity abrir() throws Exception {
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto.png");
        MainActivityTest.escribirFoto(foto);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), registroExitosoActivity.class);
        intent.putExtra("urlImagen", foto.getAbsolutePath());
        intent.putExtra("litros", 12500);
        return Robolectric.buildActivity(registroExitosoActivity.class, intent).setup().get();
    }

    @Test
    public void sinPermisoMuestraLitrosYFoto() throws Exception {
        registroExitosoActivity activity = abrir();
        // No request is recorded at the default SDK level.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        assertEquals("12.500 L", ((TextView) activity.findViewById(R.id.tvCantidadLitros)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivFotoRegistrada)).getDrawable()).getBitmap());

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btnNuevaEntrega).performClick();
        // btnNuevaEntrega leads back to MainActivity for another delivery.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enAndroid9SinPermisoNoMuestraLaFoto() throws Exception {
        // SDK_INT is set to P (API 28) before the activity is built, so its creation takes the
        // branch that asks for storage permission.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        registroExitosoActivity activity = abrir();
        ShadowActivity.PermissionsRequest pedido = shadowOf(activity).getLastRequestedPermission();

        // Answering with the recorded request code and permissions plays the user's refusal.
        activity.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permiso de escritura en el almacenamiento externo denegado", ShadowToast.getTextOfLatestToast());
        // After the denial no drawable is set at all.
        assertNull(((ImageView) activity.findViewById(R.id.ivFotoRegistrada)).getDrawable());
    }
}
