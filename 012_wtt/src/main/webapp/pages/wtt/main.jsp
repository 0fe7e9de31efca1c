<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>MainAction: success</title></head>
<body><h1>MainAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
