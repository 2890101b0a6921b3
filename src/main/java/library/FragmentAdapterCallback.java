/*
 * Adapter listener that holds the fragment, so click listeners can reach its shared state.
 */
package library;

public class FragmentAdapterCallback implements LibraryAdapter.ItemActionListener {
    public final LibraryFragment2 fragment;

    public FragmentAdapterCallback(LibraryFragment2 f) {
        this.fragment = f;
    };
}
