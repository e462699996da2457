/*
 * Two buttons feed one capture flow whose state lives in ubicacion and rutaImagen. The location
 * button asks for ACCESS_FINE_LOCATION when it is missing, and obtenerUbicacion, reached from the
 * click or from the permission callback, stores the cached GPS fix in ubicacion. The camera button
 * goes on only once litres and ubicacion are both present; it names a file, keeps its path in
 * rutaImagen and starts the camera app on it. onActivityResult reads both fields back, shows the
 * photo, inserts the row through dbRegistro and opens the success screen when an id comes back.
 */
package com.example.camara_ubicacion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.camara_ubicacion.db_truck_gps.dbRegistro;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Registers a fuel delivery: the litres typed, the last known GPS location and a photo taken with
 * the camera app. Once the photo comes back the row is saved and registroExitosoActivity opens.
 */
public class MainActivity extends AppCompatActivity {
    EditText editTextNumber;
    Button btnObtenerUbicacion, btnCamara;
    ImageView fotoPrevisualizada;
    Toolbar mToolbar;
    // "latitud, longitud" of the last location taken, null until one is taken.
    String ubicacion;
    /**
     * Absolute path of the file the camera app is told to write; set in tomarFoto before the
     * launch and read in onActivityResult, which has no other way to find the photo.
     */
    String rutaImagen;
    private static final int REQUEST_LOCATION_PERMISSION = 102;
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //id toolbar
        mToolbar = findViewById(R.id.toolbarguardar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Menú");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editTextNumber = findViewById(R.id.editTextNumber);
        btnObtenerUbicacion = findViewById(R.id.btnObtenerUbicacion);
        btnCamara = findViewById(R.id.btnCamara);
        fotoPrevisualizada = findViewById(R.id.fotoPrevisualizada);

        btnObtenerUbicacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verificar permiso de ubicación
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The answer comes later in onRequestPermissionsResult, which calls
                    // obtenerUbicacion only when granted; this click does not fetch the location
                    // itself.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_LOCATION_PERMISSION);
                } else {
                    obtenerUbicacion();
                }
            }
        });

        btnCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tomarFoto();
            }
        });
    }

    public void obtenerUbicacion() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Takes the GPS provider's cached fix and asks for no new one, so it returns null when
        // none is cached and the toast below is shown.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            // Example: latitude -33.45 and longitude -70.66 give "-33.45, -70.66", which is both
            // shown and later stored.
            ubicacion = location.getLatitude() + ", " + location.getLongitude();
            Toast.makeText(this, ubicacion, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Ubicación no disponible", Toast.LENGTH_SHORT).show();
        }
    }

    public void tomarFoto() {
        // Litres are checked first, so with both missing only this message appears.
        if (editTextNumber.getText().toString().isEmpty()) {
            Toast.makeText(this, "Ingrese los litros", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ubicacion == null) {
            Toast.makeText(this, "Obtenga la ubicación", Toast.LENGTH_SHORT).show();
            return;
        }
        // Archivo con nombre según fecha y hora
        String nombre = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File foto = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), nombre + ".jpg");
        rutaImagen = foto.getAbsolutePath();
        // getUriForFile throws IllegalArgumentException unless this authority and the pictures
        // directory match the app's FileProvider; the content uri lets the camera app write a file
        // it cannot reach by path.
        Uri uri = FileProvider.getUriForFile(this, "com.example.camara_ubicacion.fileprovider", foto);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to that uri, so onActivityResult
        // ignores data and reads the file at rutaImagen.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera saves nothing.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // decodeFile returns null when the file cannot be decoded, leaving the preview empty;
            // saving goes on either way.
            fotoPrevisualizada.setImageBitmap(BitmapFactory.decodeFile(rutaImagen));

            // Text that sorts in time order, as mostrarRegistros expects.
            Date ahora = new Date();
            String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(ahora);
            String hora = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(ahora);
            // Read again now, when the camera returns; tomarFoto already refused empty text.
            int litros = Integer.parseInt(editTextNumber.getText().toString());

            // estado_sync "0": not synchronised yet.
            dbRegistro dbRegistros = new dbRegistro(MainActivity.this);
            // fecha + " " + hora joins both parts with one space; rutaImagen goes in as the photo
            // path that Registros exposes through getUrl.
            long id = dbRegistros.insertarContacto(fecha, hora, ubicacion, "", litros, "", "1", "0",
                    "", "", rutaImagen, "", fecha + " " + hora, null);

            if (id > 0) {
                Intent intent = new Intent(MainActivity.this, registroExitosoActivity.class);
                // registroExitosoActivity reads these two extras by these names, the litres as an
                // int.
                intent.putExtra("urlImagen", rutaImagen);
                intent.putExtra("litros", litros);
                startActivity(intent);
            } else {
                Toast.makeText(this, "No se guardó la entrega", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An interrupted request can return an empty grantResults, which is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                obtenerUbicacion();
            } else {
                Toast.makeText(this, "Permiso de ubicación denegado", Toast.LENGTH_SHORT).show();
            }
        }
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
                onBackPressed();
                return true;
            case R.id.salir:
                // Finishes this activity and those below it in the task that share its affinity.
                finishAffinity();
                return true;
            case R.id.historico:
                Intent intent = new Intent(MainActivity.this, RegistroActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
