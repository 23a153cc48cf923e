package unnamed;

// ToastUtil's toast, under the name the login screens use.
public class CustomToast extends ToastUtil {
}
