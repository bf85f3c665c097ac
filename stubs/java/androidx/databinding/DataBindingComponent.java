// Stands in for the interface the data-binding compiler generates for the app; it lists the
// binding-adapter holders of the app's layouts, and none of them has one.
package androidx.databinding;

public interface DataBindingComponent {
}
