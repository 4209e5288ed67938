// Stand-in for the DataBindingComponent the data binding build step generates (the data binding runtime
// is not served by the registry); the app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
