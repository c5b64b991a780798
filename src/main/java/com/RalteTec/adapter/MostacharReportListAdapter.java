/*
 * Lists daily reports as cards, each showing the report number and the weekday and date derived
 * from the report's date string. Each card has a popup menu. Edit stores the chosen report in the
 * static report2 and starts MostacharReportActivity with TASK set to edit, so that screen can read
 * it. Delete asks for confirmation, removes the row through Common.dbHelper, drops it from this
 * list and from MostacharReportListActivity.reportList2, then deletes the matching PDF under
 * Downloads. Tapping the card opens that PDF through Common.openPdf, and setFilter swaps in a copy
 * of a filtered list and redraws.
 */
package com.RalteTec.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.MostacharReport;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.MostacharReportActivity;
import com.RalteTec.view.activity.MostacharReportListActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MostacharReportListAdapter extends RecyclerView.Adapter<MostacharReportListAdapter.StudentListViewHolder>{

    private Context context;
    private List<MostacharReport> reportList;
    /**
     * Overwritten on every bind, so outside onBindViewHolder it holds the weekday of the most
     * recently bound row; the delete confirmation reads it when the menu item is chosen.
     */
    private String day;
    /**
     * Static hand-off to the edit screen: set from the clicked row just before
     * MostacharReportActivity starts, and shared by every instance of this adapter.
     */
    public static MostacharReport report2;

    public MostacharReportListAdapter() {
    }

    public MostacharReportListAdapter(Context context, List<MostacharReport> reportList) {
        this.context = context;
        this.reportList = reportList;
    }

    @NonNull
    @Override
    public StudentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_single_mostachar_report,parent,false);
        return new MostacharReportListAdapter.StudentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentListViewHolder holder, int position) {
        MostacharReport report = reportList.get(position);

        // Called on every bind, so it runs once for each row that is bound, not once per list.
        Common.Dialog(context,Common.wait1);

        try {
            // The date string must be day, month and year separated by hyphens to parse.
            // Common.calendar is shared, and on a ParseException it keeps its previous time, so
            // the weekday below then comes from whatever date it last held.
            Common.calendar.setTime(new SimpleDateFormat("d-M-yyyy").parse(reportList.get(holder.getAdapterPosition()).getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // from 0 to 6 into Common.days; a Wednesday, value 4, reads Common.days[3].
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];

        // During a normal bind the adapter position equals position, so these reads and the local
        // report refer to the same item.
        holder.reportNbr.setText("التقرير رقم "+reportList.get(holder.getAdapterPosition()).getNbr());
        holder.reportDateDay.setText("يوم "+day+" "+reportList.get(holder.getAdapterPosition()).getDate());


        // menu on cardview
        holder.menu_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.pop_menu2, popupMenu.getMenu());
                popupMenu.show();

                // The listener is attached after show(), which is enough because it is only
                // consulted when the user picks an item.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                            switch (menuItem.getItemId()){
                                case R.id.editReportMostachar : {
                                    Intent intent = new Intent(context,MostacharReportActivity.class);
                                    intent.putExtra("TASK","edit");
                                    // The position is read at click time, so the edit screen gets
                                    // the row's current item even if the list shifted after
                                    // binding.
                                    report2 = reportList.get(holder.getAdapterPosition());
                                    context.startActivity(intent);

                                    break;
                                }

                                case R.id.deleteReportMostachar : {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setCancelable(false)
                                            .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                    // A result above zero counts as success, and only
                                                    // then are the lists and the PDF touched, so a
                                                    // failed delete leaves them as they were.
                                                    if(Common.dbHelper.deleteMostacharReport(report.getId()) > 0){

                                                        Toast.makeText(context, "تمت عملية الحذف بنجاح", Toast.LENGTH_SHORT).show();

                                                        // Removal is by object equality from both lists;
                                                        // after setFilter, reportList is a separate copy, so
                                                        // the activity's list has to be updated on its own.
                                                        // notifyDataSetChanged then redraws every row.
                                                        MostacharReportListActivity.reportList2.remove(report);
                                                        reportList.remove(report);
                                                        notifyDataSetChanged();

                                                        // delete from phone
                                                        File file = new File(String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context),Environment.DIRECTORY_DOWNLOADS,"SchoolApp/"+"التقارير اليومية/"+report.getDate()+".pdf"));
                                                        // The PDF path is built the same way as in the card
                                                        // click handler, Downloads/SchoolApp/<daily reports
                                                        // folder>/<date>.pdf, so a report is tied to its
                                                        // file only by its date. The result of delete() is
                                                        // ignored, so a missing file causes no error.
                                                        file.delete();

                                                    }
                                                    else Toast.makeText(context, "لم تتم عملية الحذف", Toast.LENGTH_SHORT).show();
                                                }
                                            })
                                            .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                    dialogInterface.dismiss();
                                                }
                                            })
                                            .setMessage("هل أنت متأكد من حذف التقرير رقم  "+report.getNbr()+"ليوم "+day+" "+report.getDate());
                                    builder.show();

                                    break;
                                }

                            }

                        // Returning true marks the click as handled for every item, including ids
                        // the switch does not match.
                        return true;
                    }
                }); // popup menu click

            } // onclick method
        }); // menu on cardview click

        // click on cardview
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing permission only triggers the request; the method goes on to open the
                // PDF straight away without waiting for the answer.
                if(!AdminActivity.checkPermission2(context))    AdminActivity.requestPermission(context);   // take permession from user

                String destination = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context),Environment.DIRECTORY_DOWNLOADS,"SchoolApp/"+"التقارير اليومية/"+report.getDate()+".pdf");

                if(!new File(destination).exists()){

                }
                // openPdf gets the same folder name and date that make up destination above, so it
                // points at the same report file.
                Common.openPdf(context,"التقارير اليومية",report.getDate());

            } // onclick method
        });

    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }


    /**
     * Looks up the three views of item_single_mostachar_report once per created holder, so each
     * bind only sets text and listeners.
     */
    public static class StudentListViewHolder extends RecyclerView.ViewHolder{

        // widgets
        ImageView menu_more;
        TextView reportNbr,reportDateDay;
        CardView cardView;

        public StudentListViewHolder(@NonNull View itemView) {
            super(itemView);
            menu_more = itemView.findViewById(R.id.menu_more);
            reportDateDay = itemView.findViewById(R.id.reportDateDay);
            reportNbr = itemView.findViewById(R.id.reportNbr);
            cardView = itemView.findViewById(R.id.reportMostacharCardView);
        }
    }

    /**
     * Replaces reportList with a new list copied from list, so later removals by the delete
     * handler change the copy and not the list passed to the constructor.
     */
    public void setFilter(ArrayList<MostacharReport> list){

        reportList = new ArrayList<>();
        reportList.addAll(list);
        notifyDataSetChanged();
    }
}
