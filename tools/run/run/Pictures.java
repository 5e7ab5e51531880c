package run;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Made the runner's sample pictures once (tools/run/pictures: plain solid-colour JPEGs, 320x240); run again with
 * java tools/run/run/Pictures.java from the project folder. Any JPEG or PNG put in that folder is in the phone's
 * album too.
 */
public final class Pictures {
    private Pictures() {
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "tools/run/pictures");
        dir.mkdirs();
        String[] names = {"red", "green", "blue"};
        int[] colours = {0xd0393a, 0x3a9d4b, 0x2f6fd0};
        for (int i = 0; i < names.length; i++) {
            BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 320; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, colours[i]);
                }
            }
            ImageIO.write(image, "jpg", new File(dir, names[i] + ".jpg"));
        }
    }
}
