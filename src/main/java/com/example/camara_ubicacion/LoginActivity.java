/*
 * Entry screen: each time it is created, it asks Android to start servicioEnSegundoPlano, then
 * shows the login layout, whose button opens MainActivity.
 */
package com.example.camara_ubicacion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {

    Button btnIniciar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Iniciar el servicio en segundo plano
        Intent iServicio = new Intent(this, servicioEnSegundoPlano.class);
        // This runs before super.onCreate, so a recreated activity (for example after rotation)
        // requests the service again, and Android then calls onStartCommand on the instance
        // already running.
        startService(iServicio);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        btnIniciar = findViewById(R.id.btnIniciar);

        btnIniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRegistrarRuta();
            }
        });
    }

    private void goToRegistrarRuta() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
