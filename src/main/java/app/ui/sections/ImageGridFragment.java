/*
 * Shows a two-column grid of image names for one tab section. onCreate gets a SectionViewModel
 * scoped to this fragment and sets its index from the "section_number" argument. onCreateView then
 * observes the view model's mapped index through the view lifecycle. On each value it builds a
 * fresh ImageAdapter, either from the stored favorites or from the asset names under "img" that
 * start with a prefix chosen by the number. The number and the favorites list are written to
 * static fields of MainActivity, and the context to a static field here, so all instances share
 * them. onCreate must run first, since the observer reads viewModel.
 */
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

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
    public SectionViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * Filled again on each non-favorites update; the adapter is handed this same list.
     */
    public ArrayList<String> imageNames = new ArrayList<>();
    public ImageAdapter adapter;
    /**
     * Static, so the context of the most recently created view is used by every instance's
     * observer.
     */
    public static Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fetch the view model from this fragment's store, creating it on first use
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = SectionViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key form that ViewModelProvider.get(Class) builds, so a plain
        // get(SectionViewModel.class) in this fragment returns the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // A different object already stored under this key is displaced and gets onCleared()
        // before it is dropped.
        viewModel = new ViewModelProvider(store, factory).get(key, SectionViewModel.class);
        // Used only when no arguments exist; getInt returns 0 if the bundle lacks the key, which
        // the observer treats like 1.
        int index = 1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("section_number");
        }
        // setValue needs the main thread, where onCreate runs; the observer added later receives
        // this value once the view is started.
        viewModel.index.setValue(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        appContext = getContext();
        TextView textView = root.findViewById(R.id.textView);
        recyclerView = root.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(appContext, 2));
        LiveData<Integer> mappedIndex = viewModel.mappedIndex;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Raw Observer, so the value arrives as Object and is cast; an index of null would throw
        // on unboxing.
        mappedIndex.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Shared static, so the last updated fragment decides the value other code sees.
                MainActivity.sectionNumber = (Integer) value;
                // 6 lists the stored favorites. If none are saved, whatever favoriteImages already
                // held is shown unchanged.
                if (MainActivity.sectionNumber == 6){
                    SharedPreferences preferences = appContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                    // A null default tells "never saved" apart from an empty set.
                    Set<String> set = preferences.getStringSet("favorites", null);
                    if (set != null){
                        // List order follows the set's iteration order, which the set does not
                        // fix.
                        MainActivity.favoriteImages = new ArrayList<>(set);
                    }
                    adapter = new ImageAdapter(appContext, MainActivity.favoriteImages);
                }
                else {

                    // Cleared before listing so repeated updates do not append duplicates.
                    imageNames.clear();
                    AssetManager assetManager = appContext.getAssets();
                    try {
                        // Names come back relative to the "img" folder, without the folder prefix.
                        String[] assetNames = assetManager.list("img");
                        // Example: tab position 2 gives section 3, so only names starting with
                        // "school" are kept.
                        if (MainActivity.sectionNumber == 1) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("easy")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.sectionNumber == 2) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("party")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.sectionNumber == 3) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("school")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.sectionNumber == 4) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("short")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else if (MainActivity.sectionNumber == 5) {
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("work")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        } else {
                            // Any number outside 1–6, such as a 0 from a missing argument, falls
                            // back to the "easy" images.
                            for (int i = 0; i < assetNames.length; i++) {
                                if (assetNames[i].startsWith("easy")) {
                                    imageNames.add(assetNames[i]);
                                }
                            }
                        }
                    } catch (IOException e) {
                        // The list then holds only what was added before the failure, and a toast
                        // is shown.
                        e.printStackTrace();
                        Toast.makeText(appContext, "Exception", Toast.LENGTH_LONG).show();
                    }
                    adapter = new ImageAdapter(appContext, imageNames);
                }

                // A new adapter is set on each change; notifyDataSetChanged is redundant after
                // setAdapter but harmless.
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
        return root;

    }
}
