/*
 * An adapter observer that overrides no callback, so notifications reaching it change nothing.
 */
package tai.makingcode.assistant.decoration;

import androidx.recyclerview.widget.RecyclerView;

class SectionAdapterObserver extends RecyclerView.AdapterDataObserver {
}
