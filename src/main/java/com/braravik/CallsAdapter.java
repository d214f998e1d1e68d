package com.braravik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.CallLog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braravik.comm.RowListener;
import com.braravik.comm.WDServices;
import com.braravik.dto.CallInfo;
import com.braravik.dto.InformeContacto;
import com.braravik.util.WDBD;
import com.braravik.util.WDUtils;

import java.util.ArrayList;

/**
 * Binds the call list built by CallsList into rows of R.layout.call_row_con_boton. Every row uses
 * the same layout, so there is one view type.
 */
public class CallsAdapter extends BaseAdapter {
	private static final String TAG = "CustomAdapter";
	private ArrayList<CallInfo> data;
	private LayoutInflater inflater = null;
	private Context context;
	private WDBD localDB;
	private WDServices wdService;

	/**
	 * The list is kept by reference, so changes made to it elsewhere show up only after
	 * notifyDataSetChanged.
	 */
	public CallsAdapter(Context c, ArrayList<CallInfo> llamadas) {
		data = llamadas;
		inflater = LayoutInflater.from(c);
		this.context = c;
		localDB = new WDBD(context);
		wdService = new WDServices(context);
	}

	@Override
	public int getCount() {
		Log.v(TAG, "in getCount()");
		return data.size();
	}

	@Override
	public CallInfo getItem(int position) {
		Log.v(TAG, "in getItem() for position " + position);
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		Log.v(TAG, "in getItemId() for position " + position);
		// Ids are positions, so they change when the list is reordered or reloaded.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		Log.v(TAG, "in getViewTypeCount()");

		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		Log.v(TAG, "in getItemViewType() for position " + position);

		return 0;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.v(TAG,
				"in getView for position " + position + ", convertView is "
						+ ((convertView == null) ? "null" : "being recycled"));

		final ViewHolder holder;
		// Rows are recycled through the ViewHolder stored in the tag. A recycled row keeps the
		// visibility, images and listeners from its last position, so each branch below must set
		// all three buttons and both images again.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.call_row_con_boton, null);
			holder = new ViewHolder();

			holder.numeroLlamada = convertView
					.findViewById(R.id.numero_llamada);
			holder.estado = convertView
					.findViewById(R.id.estado_contacto);
			holder.aliases = convertView.findViewById(R.id.aliases);
			holder.horaLlamada = convertView
					.findViewById(R.id.hora_llamada);
			holder.tipoLlamada = convertView
					.findViewById(R.id.tipo_llamado);
			holder.imagenTelefono = convertView
					.findViewById(R.id.call_image);
			holder.botonReportar = convertView
					.findViewById(R.id.btn_denunciar);
			holder.botonGetAliasDeContacto = convertView
					.findViewById(R.id.btn_get_alias_de_contacto);
			holder.botonReportarListo = convertView
					.findViewById(R.id.btn_alert_pasada);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CallInfo infoLlamada = data.get(position);

		holder.callInfo = infoLlamada;

		if (infoLlamada != null) {
			holder.numeroLlamada.setText(infoLlamada.getNumeroParaTelefono());
			holder.aliases.setText(Html.fromHtml(infoLlamada
					.getInformeContacto().toStringHTML()));
			holder.estado.setText(infoLlamada.getDescEstadoContacto(context));
			holder.horaLlamada.setText(infoLlamada.getHora());
			// 1 marks a number that has a name in the phone's contacts; any other value is treated
			// as unknown.
			final boolean isConocido = infoLlamada.estado_contacto == 1;

			if (isConocido) {
				holder.botonGetAliasDeContacto.setVisibility(View.VISIBLE);
				holder.botonReportar.setVisibility(View.GONE);
				holder.botonReportarListo.setVisibility(View.GONE);
				holder.imagenTelefono.setImageResource(R.drawable.telefono_conocido);

				// Type 2 is the call log's outgoing type; every other type, including missed
				// calls, gets the incoming arrow.
				switch (infoLlamada.tipo_llamada) {
				case CallLog.Calls.OUTGOING_TYPE:
					// Llamadas salientes.
					holder.tipoLlamada
							.setImageResource(R.drawable.blue_right_arrow);
					break;
				default:
					// No es llamada saliente.
					holder.tipoLlamada
							.setImageResource(R.drawable.blue_left_arrow);
					break;
				}
				holder.botonGetAliasDeContacto.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								WDUtils.enviarAnalytics(context, "ui", "getAlias", "yaConocido", null);
								// The number is read from the list when the button is pressed,
								// using the position captured at bind time.
								InformeContacto informe = wdService.getAliasesDeDirectorioMundial(data.get(position).getNumero());
								Toast toast = Toast.makeText(
										context,
										context.getResources().getString(
												R.string.tb_conocido_como)
												+ "\n"+informe.toString(),
										Toast.LENGTH_LONG);
								toast.show();
							}
						});
			} else {
				// Unknown numbers are red when the contact report has complaints and yellow
				// otherwise.
				boolean tieneDenuncias = infoLlamada.getInformeContacto().tienenDenuncias();
				if (tieneDenuncias) {
					holder.imagenTelefono.setImageResource(R.drawable.telefono_rojo);
					switch (infoLlamada.tipo_llamada) {
					case CallLog.Calls.OUTGOING_TYPE:
						// Llamadas salientes.
						holder.tipoLlamada.setImageResource(R.drawable.red_right_arrow);
						break;
					default:
						// No es llamada saliente.
						holder.tipoLlamada
								.setImageResource(R.drawable.red_left_arrow);
						break;
					}
				}
				else{
					holder.imagenTelefono.setImageResource(R.drawable.telefono_amarillo);
					switch (infoLlamada.tipo_llamada) {
					case CallLog.Calls.OUTGOING_TYPE:
						// Llamadas salientes.
						holder.tipoLlamada.setImageResource(R.drawable.flecha_amarilla_derecha_png);
						break;
					default:
						// No es llamada saliente.
						holder.tipoLlamada
								.setImageResource(R.drawable.flecha_amarilla_izquierda_png);
						break;
					}
				}
				
				holder.botonGetAliasDeContacto.setVisibility(View.GONE);

				// The local database remembers numbers this device already reported; those get the
				// "already reported" button instead of the report dialog.
				if (localDB.estaDenunciado(infoLlamada.getNumero())) {
					holder.botonReportar.setVisibility(View.GONE);
					holder.botonReportarListo.setVisibility(View.VISIBLE);

					holder.botonReportarListo
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									WDUtils.enviarAnalytics(context, "ui", "reportar",
											"yaReportado", null);
									Toast toast = Toast.makeText(
											context,
											context.getResources().getString(
													R.string.denuncia_previa),
											Toast.LENGTH_LONG);
									toast.show();
								}
							});
				} else {
					// This event is sent whenever such a row is bound, including while scrolling,
					// not when the button is pressed.
					WDUtils.enviarAnalytics(context, "ui", "reportar", "reportarMenu",
							null);
					holder.botonReportar.setVisibility(View.VISIBLE);
					holder.botonReportarListo.setVisibility(View.GONE);
					holder.botonReportar
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(final View v) {

									new AlertDialog.Builder(context)
											.setIcon(R.drawable.alert3)
											.setTitle(
													context.getResources()
															.getString(
																	R.string.reportar_titulo))
											.setMessage(
													context.getResources()
															.getString(
																	R.string.reportar_texto))
											.setNegativeButton(
													R.string.fraude,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int whichButton) {

															// The pressed button is hidden right after logging,
															// before the service answers and whatever its
															// result.
															WDUtils.enviarAnalytics(
																	context,
																	"ui",
																	"reportar",
																	"confirmaFraude",
																	null);
															v.setVisibility(View.GONE);
															long numero = data
																	.get(position)
																	.getNumero();
															// 0: denuncia por fraude
															int respuesta = wdService
																	.denunciarNumero(
																			numero,
																			0);
															String textoToast;
															// 1 means the report was accepted and 0 that the
															// number was already reported; both are stored
															// locally so the next bind shows the "already
															// reported" button. Any other value stores nothing,
															// so the report button returns when the row is bound
															// again.
															if (respuesta == 1) {
																textoToast = context
																		.getResources()
																		.getString(
																				R.string.denuncia_ok);
																localDB.denunciarNumero(numero);
															} else if (respuesta == 0) {
																textoToast = context
																		.getResources()
																		.getString(
																				R.string.denuncia_previa);
																localDB.denunciarNumero(numero);
															} else {
																textoToast = context
																		.getResources()
																		.getString(
																				R.string.error_denuncia);
															}

															Toast toast = Toast
																	.makeText(
																			context,
																			textoToast,
																			Toast.LENGTH_LONG);
															toast.show();

														}
													})
											.setPositiveButton(
													R.string.cancelar, null)
											.setNeutralButton(
													R.string.spam,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int id) {

															WDUtils.enviarAnalytics(
																	context,
																	"ui",
																	"reportar",
																	"confirmaSpam",
																	null);

															v.setVisibility(View.GONE);

															WDServices servicio = new WDServices(
																	context);
															long numero = data
																	.get(position)
																	.getNumero();
															// 1: denuncia por spam
															int respuesta = servicio
																	.denunciarNumero(
																			numero,
																			1);
															String textoToast;
															// Same result handling as the fraud branch; keep
															// both in step.
															if (respuesta == 1) {
																textoToast = context
																		.getResources()
																		.getString(
																				R.string.denuncia_ok);
																localDB.denunciarNumero(numero);
															} else if (respuesta == 0) {
																textoToast = context
																		.getResources()
																		.getString(
																				R.string.denuncia_previa);
																localDB.denunciarNumero(numero);
															} else {
																textoToast = context
																		.getResources()
																		.getString(
																				R.string.error_denuncia);
															}

															Toast toast = Toast
																	.makeText(
																			context,
																			textoToast,
																			Toast.LENGTH_LONG);
															toast.show();

														}
													}).show();
								}
							});
				}
			}
		}
		RowListener rowListener = new RowListener(this.context, WDUtils.getContactInfoFromNumber(infoLlamada.getNumeroParaTelefono(), this.context).getId());
		// Only unknown numbers pass their cleaned aliases to the row listener; known ones rely on
		// the contact id looked up from the phone.
		if(infoLlamada.getEstadoContacto() == 0){
			rowListener.setNombres(infoLlamada.informeContacto.aliasesLimpios);
		}
		rowListener.setNumero(infoLlamada.getNumeroParaTelefono());
		// The row click listener is replaced on every bind, so a recycled row never keeps the
		// previous number.
		convertView.setOnClickListener(rowListener.crearClickListener());

		return convertView;
	}

	static class ViewHolder {
		CallInfo callInfo;
		TextView numeroLlamada;
		TextView estado;
		TextView aliases;
		TextView horaLlamada;
		ImageView tipoLlamada;
		ImageView imagenTelefono;
		Button botonReportar;
		Button botonReportarListo;
		Button botonGetAliasDeContacto;
	}

	public boolean haveSomethingSelected() {
		return true;
	}

	public void setCheck(int position) {
	}

	public void checkAll(boolean check) {
	}

	public void cancelSelectedPost() {
	}
}
