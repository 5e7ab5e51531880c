package net.quamebex.image;

/**
 * 圆形裁剪页（is_circle）：与 CropImageActivity 相同地裁出居中正方形，由显示方（如圆形头像）按圆形显示
 */
public class CropViewActivity extends CropImageActivity {
}
