/*
 * Shows fuel records in a RecyclerView, one row per Registros, with date, time and liters. The
 * liters are grouped with Chilean Spanish number formatting. The adapter reads the list given to
 * its constructor by position, both when binding a row and when that row's details button is
 * clicked. A click sends the record's id to DetalleRegistroActivity.
 */
package com.example.camara_ubicacion.adaptadores;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.camara_ubicacion.DetalleRegistroActivity;
import com.example.camara_ubicacion.R;
import com.example.camara_ubicacion.entidades.Registros;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ListaRegistros extends RecyclerView.Adapter<ListaRegistros.RegistroViewHolder>{

    /**
     * Holds the caller's list itself, not a copy, so later changes to it appear only after the
     * adapter is notified.
     */
    ArrayList<Registros> listaRegistros;

    public ListaRegistros(ArrayList<Registros> listaRegistros){
        this.listaRegistros=listaRegistros;
    }

    @Override
    public RegistroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds it itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_item_registro, parent,false);
        return new RegistroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegistroViewHolder holder, int position) {
        String fechax =listaRegistros.get(position).getFecha();
        String horax =listaRegistros.get(position).getHora();

        int litrox=listaRegistros.get(position).getLitros();
        Locale localeChile = new Locale("es", "CL");
        NumberFormat formatoNumero = NumberFormat.getNumberInstance(localeChile);
        // es-CL groups thousands with a period, so 12345 becomes "12.345", shown as "12.345 L".
        String litrosFormateados = formatoNumero.format(litrox);


        holder.tvFecha.setText(fechax);
        holder.tvHora.setText(horax);
        holder.tvLitro.setText(litrosFormateados+" L");
    }

    @Override
    public int getItemCount() {
        return listaRegistros.size();
    }

    public class RegistroViewHolder extends RecyclerView.ViewHolder {

        TextView tvFecha,tvHora,tvLitro;
        Button btnDetalles;

        public RegistroViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFecha= itemView.findViewById(R.id.tvFecha);
            tvHora = itemView.findViewById(R.id.tvHora);
            tvLitro= itemView.findViewById(R.id.tvLitro);

            btnDetalles= itemView.findViewById(R.id.btnDetalles);

            btnDetalles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be NO_POSITION while the row is being removed or laid out,
                    // and the check avoids reading index -1.
                    int position= getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        int registroId = listaRegistros.get(position).getId();

                        // Crear un Intent para abrir un nuevo Activity y pasar el ID como extra
                        Intent intent = new Intent(itemView.getContext(), DetalleRegistroActivity.class);
                        // The id is sent as an int extra under the key "registroId", so the
                        // receiving screen must use that same key.
                        intent.putExtra("registroId", registroId);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });

        }
    }

}
