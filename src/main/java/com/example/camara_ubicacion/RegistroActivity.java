/*
 * Lists the stored records. onCreate reads them once through dbRegistro.mostrarRegistros and hands
 * them to a ListaRegistros adapter on a vertical RecyclerView. The toolbar menu goes back, closes
 * this activity and those below it in the task, or reopens this same list.
 */
package com.example.camara_ubicacion;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.camara_ubicacion.adaptadores.ListaRegistros;
import com.example.camara_ubicacion.db_truck_gps.dbRegistro;
import com.example.camara_ubicacion.entidades.Registros;

import java.util.ArrayList;

public class RegistroActivity extends AppCompatActivity {
    RecyclerView listaRegistros;
    ArrayList<Registros> listaArrayRegistros;
    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);
        //id toolbar
        mToolbar = findViewById(R.id.toolbarguardar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar installed just above, so this call must stay
        // after setSupportActionBar.
        getSupportActionBar().setTitle("Menú");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listaRegistros = findViewById(R.id.listaRegistros);
        // A RecyclerView shows nothing without a layout manager; LinearLayoutManager stacks the
        // rows vertically.
        listaRegistros.setLayoutManager(new LinearLayoutManager(this));

        dbRegistro dbRegistros = new dbRegistro(RegistroActivity.this);

        listaArrayRegistros = new ArrayList<>();

        // The records are read only here, so rows added later appear only when this activity is
        // created again.
        ListaRegistros adapter = new ListaRegistros(dbRegistros.mostrarRegistros());
        listaRegistros.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manu_toolbar,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed(); // Esto simula la pulsación del botón de retroceso
                return true;
            case R.id.salir:
                finishAffinity();
                return true;
            case R.id.historico:
                // Starts a fresh copy of this same screen on top of the current one, which stays
                // in the back stack.
                Intent intent = new Intent(RegistroActivity.this, RegistroActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
