package app.ui.sections;

import androidx.lifecycle.LiveData;

import c.o.a0;
import c.o.b0;
import c.o.p;
import c.o.r;

public class SectionViewModel extends b0 {

    public r<Integer> index;
    public LiveData<Integer> mappedIndex;

    public SectionViewModel() {
        r<Integer> source = new r<>();
        index = source;
        // Identity mapping, so mappedIndex always carries the same value that was set on index.
        c.c.a.c.a mapFunction = new c.c.a.c.a() {
            @Override
            public Object a(Object input) {
                return (Integer) input;
            }
        };
        // mediator that forwards every index change through the identity mapping
        p<Integer> mediator = new p<>();
        a0 observer = new a0(mediator, mapFunction);
        p.a sourceEntry = new p.a<>(source, observer);
        p.a existing = (p.a) mediator.k.k(source, sourceEntry);
        // A source may be registered only once per observer; re-adding it with another observer
        // throws.
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // A new source on a mediator whose c_4 is already positive has b() run at once.
        if (existing == null && mediator.c_4 > 0) {
            sourceEntry.b();
        }
        mappedIndex = mediator;
    }
}
