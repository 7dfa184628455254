/*
 * Prints three resource ids from R in hex, then reads one attribute through its styleable index
 * and prints it beside R.attr's own id for comparison.
 */
import com.beltero.qunide.R;

// Uses R as the app's code does: resource ids by type and name, and a custom
// view's attribute read through R.styleable.
// Run after `mvn -B test` with: java -cp target/classes example/Example.java
public class Example {
	public static void main(String[] args) {
		// %08x pads to eight hex digits, so each id shows its full package, type and entry bytes.
		System.out.printf("R.layout.activity_main = 0x%08x%n", R.layout.activity_main);
		System.out.printf("R.string.app_name      = 0x%08x%n", R.string.app_name);
		System.out.printf("R.drawable.ic_launcher = 0x%08x%n", R.drawable.ic_launcher);

		// A Banner view reads its attributes as R.styleable.Banner; delay_time sits at its index.
		int attr = R.styleable.Banner[R.styleable.Banner_delay_time];
		System.out.printf("R.styleable.Banner[Banner_delay_time] = 0x%08x (R.attr.delay_time = 0x%08x)%n",
				attr, R.attr.delay_time);
	}
}
