// Stands in for okhttp3.internal.io.FileSystem under its renamed name; b is delete, handed on to
// okhttp's FileSystem.SYSTEM.
package g2;

import java.io.File;
import java.io.IOException;

import okhttp3.internal.io.FileSystem;

public class i_2 {

    public void b(File file) throws IOException {
        FileSystem.SYSTEM.delete(file);
    }
}
