package dalrarel.perks.employeeprofile;

public interface DimensionListener {
    void onDimensionsChanged(int height, int width);
}
