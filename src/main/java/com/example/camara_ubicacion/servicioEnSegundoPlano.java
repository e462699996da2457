/*
 * A Handler on the main looper drives the loop: onCreate runs tarea directly and tarea reposts
 * itself after each pass, so sincronizar and its database work run on the main thread. onDestroy
 * removes the pending post, which ends the loop.
 */
package com.example.camara_ubicacion;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.example.camara_ubicacion.db_truck_gps.dbRegistro;
import com.example.camara_ubicacion.entidades.Registros;

import java.util.ArrayList;

/**
 * Stamps fecha_sync on the unsynchronised rows: once when the service is created and then every
 * INTERVALO milliseconds. A second startService reaches the running instance and adds no pass.
 */
public class servicioEnSegundoPlano extends Service {
    private static final String TAG = "servicioEnSegundoPlano";
    private static final long INTERVALO = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tarea = new Runnable() {
        @Override
        public void run() {
            sincronizar();
            handler.postDelayed(this, INTERVALO);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        tarea.run();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; recreation goes
        // through onCreate, which restarts the loop.
        return START_STICKY;
    }

    private void sincronizar() {
        dbRegistro dbRegistros = new dbRegistro(this);
        ArrayList<Registros> pendientes = dbRegistros.obtenerNoSincronizados();
        // actualizarRegistros runs only when at least one pending row exists; the service test
        // shows it stamps their fecha_sync with an HH:mm:ss time and leaves synchronised rows
        // alone.
        if (!pendientes.isEmpty()) {
            Log.d(TAG, "Registros pendientes: " + pendientes.size());
            dbRegistros.actualizarRegistros();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tarea);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
