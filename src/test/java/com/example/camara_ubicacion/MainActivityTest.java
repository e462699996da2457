/*
 * Drives MainActivity on Robolectric. One test grants the permission, seeds a GPS fix, types
 * litres, clicks both buttons, plays the camera by writing the file at the requested uri and
 * returning RESULT_OK, then checks the preview, the stored row and the success intent. The other
 * walks the two guards and checks that no row is stored and nothing is started. escribirFoto is
 * shared with other test classes.
 */
package com.example.camara_ubicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.camara_ubicacion.db_truck_gps.dbRegistro;
import com.example.camara_ubicacion.entidades.Registros;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Writes a small PNG where the camera app, or a stored row, would have put the photo. */
    static void escribirFoto(File foto) throws IOException {
        try (OutputStream out = new FileOutputStream(foto)) {
            // A 4x4 bitmap compressed to PNG gives a file BitmapFactory can decode, so preview
            // assertions see a non-null bitmap; PNG ignores the quality value.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void registraLaEntregaConUbicacionYFoto() throws Exception {
        // Granted before setup, so the location click goes straight to obtenerUbicacion without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-33.45);
        location.setLongitude(-70.66);
        // From now on getLastKnownLocation for the GPS provider returns this fix.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        ((EditText) activity.findViewById(R.id.editTextNumber)).setText("12500");
        activity.findViewById(R.id.btnObtenerUbicacion).performClick();
        assertEquals("-33.45, -70.66", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnCamara).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The camera app is not run; only its intent is captured.
        Intent camara = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
        Uri uri = camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri's last segment is the file name tomarFoto chose; joined to the same directory it
        // rebuilds the path kept in rutaImagen, where the fake photo is written.
        File foto = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        escribirFoto(foto);
        // Delivers RESULT_OK to onActivityResult with the camera's request code.
        shadow.receiveResult(camara, Activity.RESULT_OK, null);

        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.fotoPrevisualizada)).getDrawable()).getBitmap());
        // The new row is stored with estado_sync "0", so it counts as not synchronised.
        ArrayList<Registros> filas = new dbRegistro(activity).obtenerNoSincronizados();
        assertEquals(1, filas.size());
        assertEquals(12500, filas.get(0).getLitros());
        assertEquals("-33.45, -70.66", filas.get(0).getUbicacion());
        String ruta = filas.get(0).getUrl();
        assertEquals(foto.getAbsolutePath(), ruta);

        Intent exito = shadow.getNextStartedActivity();
        assertEquals(registroExitosoActivity.class.getName(), exito.getComponent().getClassName());
        assertEquals(ruta, exito.getStringExtra("urlImagen"));
        assertEquals(12500, exito.getIntExtra("litros", 0));
    }

    @Test
    public void sinLitrosOSinUbicacionNoSeGuardaNada() {
        // No permission granted here, so the location click must request it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btnCamara).performClick();
        assertEquals("Ingrese los litros", ShadowToast.getTextOfLatestToast());

        // Without the permission it is asked for; granted, but with no location known.
        activity.findViewById(R.id.btnObtenerUbicacion).performClick();
        String[] permisos = {Manifest.permission.ACCESS_FINE_LOCATION};
        assertEquals(permisos[0], shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Plays the user granting; no fix is seeded, so obtenerUbicacion toasts and ubicacion
        // stays null.
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, permisos,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Ubicación no disponible", ShadowToast.getTextOfLatestToast());
        // Drops anything recorded so far, so the assertNull below covers only what the second
        // camera click starts.
        shadow.clearNextStartedActivities();

        ((EditText) activity.findViewById(R.id.editTextNumber)).setText("12500");
        activity.findViewById(R.id.btnCamara).performClick();
        assertEquals("Obtenga la ubicación", ShadowToast.getTextOfLatestToast());

        assertNull(shadow.getNextStartedActivity());
        // Neither guard reached the insert, so the table is empty.
        assertTrue(new dbRegistro(activity).mostrarRegistros().isEmpty());
    }
}
