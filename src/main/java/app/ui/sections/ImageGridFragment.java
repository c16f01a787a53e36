package app.ui.sections;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.m.b.o0;
import c.o.b0;
import c.o.d0;
import c.o.e0;
import c.o.g0;
import c.o.h0;
import c.o.s;

import com.studio.junkylogic.girlshairstyle.MainActivity;
import com.studio.junkylogic.girlshairstyle.R;

import app.gallery.ImageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

/**
 * This sections is showing the images according the user selected tab.
 */
public class ImageGridFragment extends Fragment {
    /**
     * Shared across instances and reassigned on every view creation; the observer below reads it
     * rather than a captured context.
     */
    public SectionViewModel viewModel;
    public RecyclerView recyclerView;
    public ArrayList<String> imageNames = new ArrayList<>();
    public ImageAdapter adapter;
    public static Context appContext;

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        // fetch the view model from this fragment's store, creating it on first use
        h0 store = h();
        d0 factory = g();
        String canonicalName = SectionViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no stable store key can be built
        // for them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // One model per key: later calls on the same store return the stored instance instead of
        // creating a new one.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        b0 model = store.a.get(key);
        if (SectionViewModel.class.isInstance(model)) {
            if (factory instanceof g0) {
                ((g0) factory).b(model);
            }
        } else {
            model = factory instanceof e0 ? ((e0) factory).c(key, SectionViewModel.class) : factory.a(SectionViewModel.class);
            // A different object already stored under this key is displaced and gets a() before it
            // is dropped.
            b0 previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (SectionViewModel) model;
        // Defaults to 1 without arguments. With arguments but no "section_number", getInt yields
        // 0, which selects the "easy" images just as 1 does.
        int index = 1;
        Bundle arguments = this.g_3;
        if (arguments != null) {
            index = arguments.getInt("section_number");
        }
        viewModel.index.h(index);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        appContext = k();
        TextView textView = root.findViewById(R.id.textView);
        recyclerView = root.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(appContext, 2));
        LiveData<Integer> mappedIndex = viewModel.mappedIndex;
        o0 owner = Q;
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        mappedIndex.d(owner, new s() {
            @Override
            public void a(Object s) {
                // The value lands in a shared static that chooses the category. The grid itself
                // always has 2 columns.
                MainActivity.spanCount = (Integer) s;
                // 6 lists the stored favorites. If none are saved, whatever categoryImages already
                // held is shown unchanged.
                if (MainActivity.spanCount == 6){
                    SharedPreferences preferences = appContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                    Set<String> set = preferences.getStringSet("favorites", null);
                    if (set != null){
                        MainActivity.categoryImages = new ArrayList<>(set);
                    }
                    adapter = new ImageAdapter(appContext, MainActivity.categoryImages);
                }
                else {

                    // Cleared first so repeated emissions rebuild the list instead of appending
                    // duplicates.
                    imageNames.clear();
                    AssetManager assetManager = appContext.getAssets();
                    try {
                        // Prefixes pick the category: 1 "easy", 2 "party", 3 "school", 4 "short",
                        // 5 "work". Any other value, such as 0, falls back to "easy".
                        String[] assetNames = assetManager.list("img");
                        if (MainActivity.spanCount == 1) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("easy")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.spanCount == 2) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("party")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.spanCount == 3) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("school")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.spanCount == 4) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("short")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.spanCount == 5) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("work")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("easy")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(appContext, "Exception", Toast.LENGTH_LONG).show();
                    }
                    adapter = new ImageAdapter(appContext, imageNames);
                }

                // A new adapter is built on every emission and replaces the previous one.
                recyclerView.setAdapter(adapter);
                adapter.a.b();
            }
        });
        return root;

    }
}
