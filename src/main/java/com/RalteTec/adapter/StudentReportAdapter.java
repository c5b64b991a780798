package com.RalteTec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Ads;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.StudentReport;
import com.RalteTec.model.StudentTa3ahod;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.AdsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of StudentReportActivity, the correspondence book. The mode picks the list shown:
 * "report", "convocation" and "okouba" the StudentReport list, "ta3ahod" the pledges, "ichaar1",
 * "ichaar2", "i3daar" and "chatb" the absence notices, "ads", "ads2" and "adsTeacher" the ads.
 * Every row only reads, except the ads of "ads" (the school's list) and "adsTeacher" (a teacher's
 * own), which a tap opens in AdsActivity for editing. context is the application context, so
 * activities are started in a new task.
 */
public class StudentReportAdapter extends RecyclerView.Adapter<StudentReportAdapter.ReportViewHolder> {

    private Context context;
    private List<Ads> adsList;
    private List<StudentIchaar> studentIchaarList;
    private List<StudentTa3ahod> studentTa3ahodList;
    private List<StudentReport> studentReportList;
    private String type;
    private static final List<String> ICHAAR = Arrays.asList("ichaar1", "ichaar2", "i3daar", "chatb");

    public StudentReportAdapter(Context context, List<Ads> adsList, List<StudentIchaar> studentIchaarList,
                                List<StudentTa3ahod> studentTa3ahodList, List<StudentReport> studentReportList, String type) {
        this.context = context;
        this.adsList = adsList;
        this.studentIchaarList = studentIchaarList;
        this.studentTa3ahodList = studentTa3ahodList;
        this.studentReportList = studentReportList;
        this.type = type;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        // startsWith covers "ads", "ads2" and "adsTeacher" and is tested first, so no mode of
        // another list may start with "ads".
        if (type.startsWith("ads")) {
            Ads ads = adsList.get(position);
            bind(holder, ads.getNomPrenom() + " - " + ads.getMatiere(), ads.getDate(), ads.getTitle(), ads.getDetail());
            // "ads2" rows get no listener and stay read-only. type is fixed for the adapter, so a
            // recycled row cannot carry an edit listener into this mode.
            if (!type.equals("ads2")) {
                holder.studentReportItemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same permission as for adding an ad in StudentReportActivity.
                        if (Common.saveUser.getAccountType(context).equals("مشرف التربية") && AdminActivity.ad == 0) {
                            Toast.makeText(context, "ليس لديك صلاحيات إضافة الإعلانات", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // AdsActivity edits the stored ad: "edit" for the school's ads, "edit2" for
                        // a teacher's ads to a class.
                        Common.saveUser.saveAds(context, ads);
                        Intent intent = new Intent(context, AdsActivity.class);
                        intent.putExtra("ADS", type.equals("ads") ? "edit" : "edit2");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        } else if (type.equals("ta3ahod")) {
            StudentTa3ahod ta3ahod = studentTa3ahodList.get(position);
            bind(holder, "تعهد الولي: " + ta3ahod.getNameParent(), ta3ahod.getDateT(), ta3ahod.getTitleTa3ahod(), ta3ahod.getDetailTa3ahod());
        } else if (ICHAAR.contains(type)) {
            StudentIchaar ichaar = studentIchaarList.get(position);
            String[] dates = {ichaar.getDate1(), ichaar.getDate2(), ichaar.getDate3(), ichaar.getDate4()};
            // For example, "i3daar" is at index 2, so the row shows date3.
            bind(holder, ichaar.getNom() + " " + ichaar.getPrenom(), dates[ICHAAR.indexOf(type)],
                    "تاريخ بداية الغياب: " + ichaar.getDateBegin(), "");
        } else {
            StudentReport report = studentReportList.get(position);
            // A report's author is nomPrenom with the grade in matiere; a convocation's time is the
            // hour the parent is expected; a punishment's kind is in sugg.
            String name = type.equals("okouba") ? report.getSugg() : report.getNomPrenom() + " - " + report.getMatiere();
            bind(holder, name, report.getDateR() + " " + report.getTime(), report.getTitleReport(), report.getDetailReport());
        }
    }

    /**
     * All four views are set on every bind, so a recycled row never keeps another record's text.
     */
    private void bind(ReportViewHolder holder, String name, String date, String title, String detail) {
        holder.reportNameTV.setText(name);
        holder.reportDateTV.setText(date);
        holder.reportTitleTV.setText(title);
        holder.reportDetailTV.setText(detail);
    }

    @Override
    public int getItemCount() {
        // Modes are tested in the same order as in onBindViewHolder, so the count always comes
        // from the list that binding reads.
        if (type.startsWith("ads"))
            return adsList.size();
        else if (type.equals("ta3ahod"))
            return studentTa3ahodList.size();
        else if (ICHAAR.contains(type))
            return studentIchaarList.size();
        // Holds for "report", "convocation", "okouba" and any mode not matched above.
        return studentReportList.size();
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        LinearLayout studentReportItemLL;
        TextView reportNameTV, reportDateTV, reportTitleTV, reportDetailTV;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            studentReportItemLL = itemView.findViewById(R.id.studentReportItemLL);
            reportNameTV = itemView.findViewById(R.id.reportNameTV);
            reportDateTV = itemView.findViewById(R.id.reportDateTV);
            reportTitleTV = itemView.findViewById(R.id.reportTitleTV);
            reportDetailTV = itemView.findViewById(R.id.reportDetailTV);
        }
    }
}
