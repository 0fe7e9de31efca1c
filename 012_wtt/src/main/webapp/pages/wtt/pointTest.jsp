<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>PointTestAction: success</title></head>
<body><h1>PointTestAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
