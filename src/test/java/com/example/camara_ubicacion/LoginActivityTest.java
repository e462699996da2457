/*
 * Building LoginActivity through setup must start servicioEnSegundoPlano, and clicking btnIniciar
 * must start MainActivity.
 */
package com.example.camara_ubicacion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void arrancaElServicioYElBotonAbreMainActivity() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Robolectric records the started service intent instead of creating the service, so none
        // of its passes run here.
        Intent servicio = shadow.getNextStartedService();
        assertEquals(servicioEnSegundoPlano.class.getName(), servicio.getComponent().getClassName());

        activity.findViewById(R.id.btnIniciar).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
