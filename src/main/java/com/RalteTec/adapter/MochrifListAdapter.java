/*
 * Binds each Worker to a list row that shows a name and a 1-based number. Each row has four
 * dialogs: two editors that tick assigned classes or granted rights, and two viewers that list
 * what is stored. onBindViewHolder seeds each row's tick state from the database copy returned by
 * storedWorker, and that row's listeners share it through captured arrays and index lists. Saving
 * writes one comma-joined field through Common.dbHelper, copying every other column from the
 * freshly loaded row. It then mirrors the field to the remote Worker node and swaps the matching
 * viewer listener so it shows the new selection.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Worker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tick state lives in locals captured by each bind's listeners, not in fields, so two rows never
 * share tick arrays or selected-index lists.
 */
public class MochrifListAdapter extends RecyclerView.Adapter<MochrifListAdapter.TeacherListViewHolder> {

    /**
     * mochriflist is the list rows are drawn from and is replaced by setFilter; workerList is only
     * scratch space, reloaded from the database on each save to find the row to update.
     */
    private List<Worker> mochriflist,workerList;
    private Context context;
    /**
     * Keeps the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View view;

    /**
     * The given list reference is stored as is, so the caller's later changes show after a notify
     * call, until setFilter swaps in a copy.
     */
    public MochrifListAdapter(Context context, List<Worker> mochriflist) {
        this.context = context;
        this.mochriflist = mochriflist;
    }


    @Override
    public TeacherListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the root layout params of the row apply.
        view = LayoutInflater.from(context).inflate(R.layout.item_single_mochrif_layout_affect, parent, false);
        return new TeacherListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherListViewHolder holder, int position) {

        // The item read here by position is the one whose id each save later looks up, even though
        // the listeners run long after this bind.
        Worker worker = mochriflist.get(position);

        // Each bind makes its own pair of ListViews, reused by every viewer dialog this row opens:
        // listView for assigned classes, listView2 for granted rights.
        ListView listView = new ListView(context);
        ListView listView2 = new ListView(context);

        // Shows getNom and getPrenom joined by one space, read through the holder's current
        // adapter position.
        holder.teacherNameAffectTV.setText(mochriflist.get(holder.getAdapterPosition()).getNom() +" " +mochriflist.get(holder.getAdapterPosition()).getPrenom());

        // The shown number is 1-based, so position 0 prints 1.
        holder.teacherNbr2.setText(String.valueOf(position+1) );

        // اختيار الاقسام للمعلم
        List<String> classNameList = Common.saveUser.getClass(context);
        // The twelve right labels are fixed; their order sets the index each tick records and the
        // order in which rights are saved.
        List<String> classNameList2 = new ArrayList<>();
        classNameList2.add("حذف غيابات التلاميذ");
        classNameList2.add("تبرير غيابات التلاميذ");
        classNameList2.add("تسجيل غيابات التلاميذ في المطعم");
        classNameList2.add("حذف غيابات التلاميذ في المطعم");
        classNameList2.add("تسجيل استدعاءات للتلاميذ");
        classNameList2.add("تسجيل تقارير للتلاميذ");
        classNameList2.add("تسجيل اشعارات للتلاميذ");
        classNameList2.add("تسجيل عقوبات للتلاميذ");
        classNameList2.add("تسجيل تعهدات للتلاميذ");
        classNameList2.add("تسجيل غيابات الأساتذة");
        classNameList2.add("حذف غيابات الأساتذة");
        classNameList2.add("إضافة إعلانات");

        // These arrays and lists are created anew on each bind and are captured by the listeners
        // below. Ticks persist across dialog openings while this row stays bound, and they are
        // taken again from the saved row when the row is rebound. The dialog writes into
        // checkedItem directly.
        final String[] listItem = new String[classNameList.size()];
        // Index i means the same entry in listItem, checkedItem and the values of mUserItems; the
        // same holds for listItem2, checkedItem2 and mUserItems2.
        final String[] listItem2 = new String[classNameList2.size()];
        boolean[] checkedItem = new boolean[classNameList.size()];
        boolean[] checkedItem2 = new boolean[classNameList2.size()];

        // mUserItems holds the ticked indices in ascending order and is what the save handler
        // reads; checkedItem only drives the dialog's check marks.
        ArrayList<Integer> mUserItems = new ArrayList<>();
        ArrayList<Integer> mUserItems2 = new ArrayList<>();

        // Ticks come from the stored copy, not the list item, so a row rebound after a save shows
        // what was written; storedWorker falls back to the list item when no stored row has its
        // id.
        Worker stored = storedWorker(worker);
        String savedClassName = stored.getClass_name();
        // A null field means nothing is ticked. Matching is exact on whole names: with a stored
        // value of label,A,C and classes A,B,C, entries 0 and 2 are ticked and mUserItems starts
        // as [0, 2].
        List<String> savedClasses = savedClassName == null ? new ArrayList<String>() : Arrays.asList(savedClassName.split(","));
        for (int i=0; i<classNameList.size(); i++){
            listItem[i] = classNameList.get(i);
            checkedItem[i] = savedClasses.contains(listItem[i]);
            if (checkedItem[i]) mUserItems.add(i);
        }

        String savedH1 = stored.getH1();
        // Rights are matched the same way against h1, so a stored right that is not one of the
        // twelve labels is never ticked and is not written back at the next save.
        List<String> savedRights = savedH1 == null ? new ArrayList<String>() : Arrays.asList(savedH1.split(","));
        for (int i=0; i<classNameList2.size(); i++){
            listItem2[i] = classNameList2.get(i);
            checkedItem2[i] = savedRights.contains(listItem2[i]);
            if (checkedItem2[i]) mUserItems2.add(i);
        }

        // The classes viewer reads the stored field at tap time through the current adapter
        // position, until a save on this row replaces the listener.
        holder.classAffectedLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayAdapter<String> arrayAdapter2;
                List<String> all_class2 = new ArrayList<>();
                // This reads the class string stored in the database for this Worker. The
                // positive button at line 203 also swaps in a listener that shows the saved list.
                List<String> all_class = new ArrayList<>(Arrays.asList(storedWorker(mochriflist.get(holder.getAdapterPosition())).getClass_name().split(",")));

                // Drops the fixed first label that every classes save writes ahead of the names,
                // leaving only class names to display.
                for (int i = 0; i < all_class.size(); i++) {
                    if(! all_class.get(i).equals("اختر القسم")){
                    all_class2.add(all_class.get(i));
                    }
                }

                arrayAdapter2 =
                        new ArrayAdapter<String>(context,
                                android.R.layout.simple_list_item_1,
                                all_class2);
                listView.setAdapter(arrayAdapter2);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                // A View can have only one parent, and this ListView may still sit in the previous
                // dialog's layout; detaching it first lets setView attach it to the new dialog.
                if(listView.getParent() != null){
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                mBuilder.setTitle("الأقسام المسندة");
                // Not cancelable, so the dialog closes only through its button.
                mBuilder.setCancelable(false);
                mBuilder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                mBuilder.setView(listView);
                AlertDialog mDialog = mBuilder.create();

                // The decor view gets right-to-left layout before show, so title, list and buttons
                // line up from the right; text direction follows the first strong character of
                // each string.
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        holder.affectLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                mBuilder.setTitle("إسناد الأقسام");
                mBuilder.setCancelable(false);
                // The dialog flips entries of checkedItem itself, and this listener keeps
                // mUserItems in step. Sorting after each add keeps the indices ascending, so
                // ticking 2 then 0 still saves as [0, 2].
                mBuilder.setMultiChoiceItems(listItem, checkedItem, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                        if (isChecked){
                            mUserItems.add(which);
                            Collections.sort(mUserItems);
                        }
                        else {
                            // The Integer cast selects remove(Object), which removes the value
                            // which rather than the element at index which.
                            mUserItems.remove((Integer) which);
                        }
                    }
                });


                mBuilder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Builds the fixed first label, a comma, then the ticked names joined by
                        // commas. Indices [0, 2] over A,B,C give label,A,C; nothing ticked gives
                        // the label and one comma, which split later reduces to the label alone
                        // because trailing empty strings are dropped.
                        String item = "";
                        item=item+"اختر القسم";
                        item=item.concat(",");
                        for (int i = 0; i< mUserItems.size(); i++){
                            item = item + listItem[mUserItems.get(i)];
                            if(i != mUserItems.size() - 1){
                                item = item+",";
                            }

                        }
                        // The row is reloaded so every other column is written back with its
                        // current stored value; only class_name takes the new string.
                        workerList = Common.dbHelper.getWorkerData();
                        for (int i=0; i< workerList.size(); i++){

                            if(worker.getId() == workerList.get(i).getId()){
                                Common.dbHelper.workerUpdateData( workerList.get(i).getId(),
                                        workerList.get(i).getNom(),
                                        workerList.get(i).getPrenom(),
                                        workerList.get(i).getGrade(),
                                        workerList.get(i).getEchlon(),
                                        workerList.get(i).getEmail(),
                                        workerList.get(i).getPhone(),
                                        workerList.get(i).getPassword(),
                                        item, workerList.get(i).getAcadimy(),
                                        workerList.get(i).getEtab(),
                                        workerList.get(i).getToken(),
                                        workerList.get(i).getH1(),
                                        workerList.get(i).getH2(),
                                        workerList.get(i).getH3(),
                                        workerList.get(i).getH4(),
                                        workerList.get(i).getH5(),
                                        workerList.get(i).getH6(),
                                        workerList.get(i).getH7(),
                                        workerList.get(i).getH8(),
                                        workerList.get(i).getDate(),
                                        workerList.get(i).getCcp());
                                // The remote key is the id formatted as a double with its dot
                                // replaced by a dash, so an id of 7 goes under 7-0; only the
                                // class_name child is overwritten.
                                Common.ref(context).child("Worker").child(Double.toString(worker.getId()).replace(".", "-")).child("class_name").setValue(item);
                                // The loop stops at the first id match; if no stored row matches,
                                // nothing is written locally or remotely, yet the display below
                                // still updates.
                                break;
                            }
                        }
                        // Built straight from the ticked indices, so this display list omits the
                        // fixed first label, just as the viewer's filter does.
                        List<String> all_class = new ArrayList<>();
                        for (int i = 0; i < mUserItems.size(); i++) {
                            all_class.add(listItem[mUserItems.get(i)]);
                        }

                        ArrayAdapter<String> arrayAdapter3 =
                                new ArrayAdapter<String>(context,
                                        android.R.layout.simple_list_item_1,
                                        all_class);
                        listView.setAdapter(arrayAdapter3);

                        // This replaces the viewer listener so later taps show the selection just
                        // saved.
                        holder.classAffectedLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {


                                AlertDialog.Builder mBuilder1 = new AlertDialog.Builder(context);
                                if(listView.getParent() != null){
                                    ((ViewGroup) listView.getParent()).removeView(listView);
                                }

                                mBuilder1.setTitle("الأقسام المسندة");
                                mBuilder1.setCancelable(false);
                                mBuilder1.setView(listView);
                                mBuilder1.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog mDialog1 = mBuilder1.create();
                                mDialog1.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                mDialog1.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                mDialog1.show();
                            }
                        });
                    }
                });
                // Cancel saves nothing, but ticks changed while the dialog was open stay in
                // checkedItem and mUserItems and show again on the next opening.
                mBuilder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                mBuilder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the captured tick state only; the button also closes the dialog,
                        // so an empty choice is stored only if the editor is reopened and saved.
                        for(int j = 0; j < checkedItem.length ; j++){
                            checkedItem[j] = false;
                            mUserItems.clear();
                        }
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }

        });

        holder.classAllowedLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The rights viewer lists the stored h1 field split on commas with no filtering,
                // since rights saves write no leading label.
                List<String> all_class = new ArrayList<>(Arrays.asList(storedWorker(mochriflist.get(holder.getAdapterPosition())).getH1().split(",")));

                ArrayAdapter<String> arrayAdapter2 =
                        new ArrayAdapter<String>(context,
                                android.R.layout.simple_list_item_1,
                                all_class);
                listView2.setAdapter(arrayAdapter2);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                if(listView2.getParent() != null){
                    ((ViewGroup) listView2.getParent()).removeView(listView2);
                }
                mBuilder.setTitle("الصلاحيات المسندة");
                mBuilder.setCancelable(false);
                mBuilder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                mBuilder.setView(listView2);
                AlertDialog mDialog = mBuilder.create();

                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        holder.allowLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                mBuilder.setTitle("الصلاحيات");
                mBuilder.setCancelable(false);
                // Same bookkeeping as the classes editor, over checkedItem2 and mUserItems2 for
                // the twelve fixed rights.
                mBuilder.setMultiChoiceItems(listItem2, checkedItem2, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                        if (isChecked){
                            mUserItems2.add(which);
                            Collections.sort(mUserItems2);
                        }
                        else {
                            mUserItems2.remove((Integer) which);
                        }
                    }
                });


                mBuilder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Rights are joined without a leading label: indices [1, 4] give the
                        // second and fifth labels separated by one comma, and an empty selection
                        // stores an empty string.
                        String item = "";
                        for (int i = 0; i< mUserItems2.size(); i++){
                            item = item + listItem2[mUserItems2.get(i)];
                            if(i != mUserItems2.size() - 1){
                                item = item+",";
                            }

                        }
                        workerList = Common.dbHelper.getWorkerData();
                        for (int i=0; i< workerList.size(); i++){

                            // Only the h1 argument changes; class_name and every other column are
                            // copied from the freshly loaded row.
                            if(worker.getId() == workerList.get(i).getId()){
                                Common.dbHelper.workerUpdateData( workerList.get(i).getId(),
                                        workerList.get(i).getNom(),
                                        workerList.get(i).getPrenom(),
                                        workerList.get(i).getGrade(),
                                        workerList.get(i).getEchlon(),
                                        workerList.get(i).getEmail(),
                                        workerList.get(i).getPhone(),
                                        workerList.get(i).getPassword(),
                                        workerList.get(i).getClass_name(),
                                        workerList.get(i).getAcadimy(),
                                        workerList.get(i).getEtab(),
                                        workerList.get(i).getToken(),
                                        item,
                                        workerList.get(i).getH2(),
                                        workerList.get(i).getH3(),
                                        workerList.get(i).getH4(),
                                        workerList.get(i).getH5(),
                                        workerList.get(i).getH6(),
                                        workerList.get(i).getH7(),
                                        workerList.get(i).getH8(),
                                        workerList.get(i).getDate(),
                                        workerList.get(i).getCcp());
                                // The supervisor's device reads his rights from his remote record at log-in.
                                Common.ref(context).child("Worker").child(Double.toString(worker.getId()).replace(".", "-")).child("h1").setValue(item);
                                break;
                            }
                        }

                        List<String> all_class = new ArrayList<>();
                        for (int i = 0; i < mUserItems2.size(); i++) {
                            all_class.add(listItem2[mUserItems2.get(i)]);
                        }

                        ArrayAdapter<String> arrayAdapter3 =
                                new ArrayAdapter<String>(context,
                                        android.R.layout.simple_list_item_1,
                                        all_class);
                        // The saved rights become the list shown by the replacement viewer set
                        // just below.
                        listView2.setAdapter(arrayAdapter3);

                        // This replaces the viewer so later taps show the saved permissions.
                        holder.classAllowedLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {


                                AlertDialog.Builder mBuilder1 = new AlertDialog.Builder(context);
                                if(listView2.getParent() != null){
                                    ((ViewGroup) listView2.getParent()).removeView(listView2);
                                }

                                mBuilder1.setTitle("الصلاحيات المسندة");
                                mBuilder1.setCancelable(false);
                                mBuilder1.setView(listView2);
                                mBuilder1.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog mDialog1 = mBuilder1.create();
                                mDialog1.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                mDialog1.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                mDialog1.show();
                            }
                        });
                    }
                });
                mBuilder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // As in the classes editor, this only clears in-memory ticks until the next save.
                mBuilder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for(int j = 0; j < checkedItem2.length ; j++){
                            checkedItem2[j] = false;
                            mUserItems2.clear();
                        }
                    }
                });
                AlertDialog mDialog = mBuilder.create();

                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after setFilter is the filtered copy.
        return mochriflist.size();
    }

    /**
     * Reloads every stored Worker and returns the first whose id equals the given one; it runs on
     * each bind and each viewer tap, and returns the passed item unchanged when nothing matches.
     */
    private Worker storedWorker(Worker cached) {
        for (Worker w : Common.dbHelper.getWorkerData()) {
            if (w.getId() == cached.getId()) {
                return w;
            }
        }
        return cached;
    }

    /**
     * Looks up the row's views once per inflated row so later binds reuse them; the four
     * LinearLayouts are the tap targets for the two editors and two viewers.
     */
    class TeacherListViewHolder extends RecyclerView.ViewHolder {

        TextView teacher_name, matiere, teacherNbr, teacherNbr2, classAffectedTV, classAllowedTV, teacherNameAffectTV;
        CardView teacherCardView2;
        LinearLayout affectLL, classAffectedLL, allowLL, classAllowedLL;
        public TeacherListViewHolder(View itemView) {
            super(itemView);
            teacherCardView2 = itemView.findViewById(R.id.teacherCardView2);
            teacher_name = itemView.findViewById(R.id.teacherNameTV);
            matiere = itemView.findViewById(R.id.teacherMatiereTV);
            teacherNbr = itemView.findViewById(R.id.teacherNbr);
            teacherNbr2 = itemView.findViewById(R.id.teacherNbr2);
            affectLL = itemView.findViewById(R.id.affectLL);
            classAffectedLL = itemView.findViewById(R.id.classAffectedLL);
            classAffectedTV = (TextView)itemView.findViewById(R.id.classAffectedTV);
            teacherNameAffectTV = itemView.findViewById(R.id.teacherNameAffectTV);
            allowLL = itemView.findViewById(R.id.allowLL);
            classAllowedLL = itemView.findViewById(R.id.classAllowedLL);
            classAllowedTV = itemView.findViewById(R.id.classAllowedTV);
        }
    }
    /**
     * Copies the given workers into a new list, so later changes to the caller's list do not reach
     * the adapter, then redraws every row, and each rebind reseeds its ticks from storage.
     */
    public void setFilter(ArrayList<Worker> filterdNames) {
        mochriflist = new ArrayList<>();
        mochriflist.addAll(filterdNames);
        notifyDataSetChanged();
    }
}
