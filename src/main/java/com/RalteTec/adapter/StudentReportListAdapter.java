/*
 * A RecyclerView adapter holds four record lists and a mode string, all given once to the
 * constructor. The mode alone decides which list getItemCount sizes and onBindViewHolder reads, so
 * only that list has to be filled. Each bind fills the same four text views through bind and sets
 * a tap listener. The listener either opens a PDF through a FileProvider uri or starts another
 * screen. setFilter replaces only the report list, so it changes the rows only in the modes backed
 * by reports.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.StudentReport;
import com.RalteTec.model.StudentTa3ahod;
import com.RalteTec.model.TeacherDemandeAbs;
import com.RalteTec.view.activity.IchaarActivity;
import com.RalteTec.view.activity.StudentReportListActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of StudentReportListActivity. The mode picks the list shown: "report", "okouba" and any
 * other value (convocations) the StudentReport list, "ta3ahod" the pledges, "ichaar1", "ichaar2",
 * "i3daar" and "chatb" the absence notices, "demande" the leave requests. A tap opens the record's
 * PDF where its screen wrote it; a notice opens IchaarActivity on that record to edit and reprint
 * it; a leave request is printed again and opened.
 */
public class StudentReportListAdapter extends RecyclerView.Adapter<StudentReportListAdapter.ReportViewHolder> {

    private Context context;
    private List<StudentIchaar> studentIchaarList;
    private List<StudentReport> studentReportList;
    private List<StudentTa3ahod> studentTa3ahodList;
    private List<TeacherDemandeAbs> teacherDemandeAbsList;
    /**
     * Never changes after the constructor, and every callback switches on it in the same order, so
     * getItemCount and onBindViewHolder always pick the same list; it must not be null, since each
     * branch calls equals on it.
     */
    private String type;
    /**
     * The ichaar modes in stage order, and the stage names IchaarActivity takes as
     * "dateBeginAbsent".
     */
    public static final List<String> ICHAAR = Arrays.asList("ichaar1", "ichaar2", "i3daar", "chatb");
    /**
     * Kept parallel to ICHAAR: a mode's index in ICHAAR picks both the stage name here and the
     * date shown, e.g. "i3daar" is index 2, giving "i3dar" and getDate3().
     */
    private static final String[] STAGES = {"ich3ar1", "ich3ar2", "i3dar", "chatb"};

    /**
     * Stores the caller's lists as given, so a later change to them shows after a notify; lists
     * the mode never reads may be left null.
     */
    public StudentReportListAdapter(Context context, List<StudentIchaar> studentIchaarList, List<StudentReport> studentReportList,
                                    List<StudentTa3ahod> studentTa3ahodList, List<TeacherDemandeAbs> teacherDemandeAbsList, String type) {
        this.context = context;
        this.studentIchaarList = studentIchaarList;
        this.studentReportList = studentReportList;
        this.studentTa3ahodList = studentTa3ahodList;
        this.teacherDemandeAbsList = teacherDemandeAbsList;
        this.type = type;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        if (type.equals("ta3ahod")) {
            StudentTa3ahod ta3ahod = studentTa3ahodList.get(position);
            bind(holder, ta3ahod.getNom() + " " + ta3ahod.getPrenom() + " - " + ta3ahod.getClassName(), ta3ahod.getDateT(),
                    ta3ahod.getTitleTa3ahod(), "الولي: " + ta3ahod.getNameParent());
            // Ta3ahodActivity writes the pledges under Download/MySchool/التعهدات.
            holder.studentReportItemLL.setOnClickListener(v -> openPdf("MySchool/التعهدات/", ta3ahod.getNom() + " " + ta3ahod.getPrenom() + " " + ta3ahod.getDateT()));
        } else if (ICHAAR.contains(type)) {
            StudentIchaar ichaar = studentIchaarList.get(position);
            // indexOf returns 0 to 3 here, since contains passed just above, so dates[stage] and
            // STAGES[stage] stay in range.
            int stage = ICHAAR.indexOf(type);
            // Each row shows the date of the current stage, e.g. mode "ichaar2" shows getDate2().
            String[] dates = {ichaar.getDate1(), ichaar.getDate2(), ichaar.getDate3(), ichaar.getDate4()};
            bind(holder, ichaar.getNom() + " " + ichaar.getPrenom() + " - " + ichaar.getClass_name(), dates[stage],
                    "تاريخ بداية الغياب: " + ichaar.getDateBegin(), "الولي: " + ichaar.getParentName());
            holder.studentReportItemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // IchaarActivity finds the record by the stored student's names and date1, and
                    // an "edit" other than "0" updates it instead of adding a new one.
                    Common.saveUser.saveStudentIchaar(context, ichaar);
                    Intent intent = new Intent(context, IchaarActivity.class);
                    intent.putExtra("dateBeginAbsent", STAGES[stage]);
                    intent.putExtra("edit", "1");
                    context.startActivity(intent);
                }
            });
        } else if (type.equals("demande")) {
            TeacherDemandeAbs demandeAbs = teacherDemandeAbsList.get(position);
            bind(holder, demandeAbs.getNom() + " " + demandeAbs.getPrenom() + " - " + demandeAbs.getGrade(), demandeAbs.getDate(),
                    demandeAbs.getModda() + " من " + demandeAbs.getDateBegin() + " إلى " + demandeAbs.getDateEnd(), demandeAbs.getCause());
            holder.studentReportItemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The PDF is written again on every tap, so it carries the record and the
                        // school's current baladia; if writing fails, the stack trace is printed
                        // and openPdf below still runs.
                        StudentReportListActivity.createpermetAbsPdf(context, demandeAbs, demandeAbs.getDate(), Common.saveUser.getSchool(context).getSchoolBaladia());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The file is looked up only by the name built here, so it has to be the name
                    // the PDF was written under.
                    openPdf("AliSchool/", "طلب رخصة الغياب" + " - " + demandeAbs.getNom() + " " + demandeAbs.getPrenom() + " " + demandeAbs.getDate());
                }
            });
        } else {
            StudentReport report = studentReportList.get(position);
            bind(holder, report.getNom() + " " + report.getPrenom() + " - " + report.getClassName(),
                    report.getDateR() + " " + report.getTime(), report.getTitleReport(), report.getDetailReport());
            // Built on each bind and captured by the listener below; binding this holder to
            // another row replaces the listener, so a tap always acts on the row's current record.
            String name = report.getNom() + " " + report.getPrenom() + " " + report.getDateR();
            holder.studentReportItemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each screen writes its PDF as "<nom> <prenom> <date>.pdf" in its own folder;
                    // OkoubaActivity under Download/SchoolDesk, the others under SchoolApp.
                    if (type.equals("okouba"))
                        openPdf("SchoolDesk/العقوبات/", name);
                    else if (type.equals("report"))
                        Common.openPdf(context, "تقارير خاصة بالتلاميذ", name);
                    else
                        Common.openPdf(context, "الإستدعاءات", name);
                }
            });
        }
    }

    /**
     * Every mode writes all four text views here, so nothing from the holder's previous row is
     * left showing.
     */
    private void bind(ReportViewHolder holder, String name, String date, String title, String detail) {
        holder.reportNameTV.setText(name);
        holder.reportDateTV.setText(date);
        holder.reportTitleTV.setText(title);
        holder.reportDetailTV.setText(detail);
    }

    /**
     * Opens Download/<path><x>.pdf, for the folders outside SchoolApp that Common.openPdf does not
     * reach.
     */
    private void openPdf(String path, String x) {
        // "%1s" is "%s" with width 1, so the parts are joined unchanged, e.g. path
        // "MySchool/التعهدات/" and x "A B d" give "<root>/Download/MySchool/التعهدات/A B d.pdf";
        // path must end with "/" because x is appended directly.
        File file = new File(String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS, path + x + ".pdf"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException unless this authority is the one the app's
        // FileProvider declares and the file lies under one of its configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.example.schoolapp.provider", file), "application/pdf");
        // Needed so the start succeeds when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gives the viewing app read access to this one uri only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Same branch order as onBindViewHolder: any mode not matched here, convocations included,
        // falls through to the report list.
        if (type.equals("ta3ahod"))
            return studentTa3ahodList.size();
        else if (ICHAAR.contains(type))
            return studentIchaarList.size();
        else if (type.equals("demande"))
            return teacherDemandeAbsList.size();
        return studentReportList.size();
    }

    /**
     * Shows only these records, in the report list's place (the search filters the reports).
     */
    public void setFilter(List<StudentReport> list) {
        // Copies into a new list, so the caller's list and the one given to the constructor are
        // left untouched; the other three lists are never filtered.
        studentReportList = new ArrayList<>();
        studentReportList.addAll(list);
        // Whole-list refresh, since the new rows bear no relation to the old positions.
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does no findViewById.
     */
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
