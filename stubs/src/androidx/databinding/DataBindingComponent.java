// The interface the data binding compiler would generate for this app. All of the app's
// binding adapters (com.meldetra.huinongbao.binding.BindingAdapters) are static, so it has no
// getters.
package androidx.databinding;

public interface DataBindingComponent {
}
